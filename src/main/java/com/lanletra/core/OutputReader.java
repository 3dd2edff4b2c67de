/*
 * A thread that drains a child process's stderr line by line. Each line is echoed to standard
 * output and appended to output[0] with newline separators. The caller passes a one-element array
 * and reads it after join, which makes the collected text visible.
 */
package com.lanletra.core;

import com.lanletra.App;

import java.io.DataInputStream;

@SuppressWarnings("CharsetObjectCanBeUsed")
public final class OutputReader extends Thread {

    public final byte mode;
    public final ExecResult process;
    public final String output[];

    /**
     * mode picks a branch in run; each branch reads process.stderr in the same way.
     */
    public OutputReader(ExecResult process, String output[], byte mode) {
        this.mode = mode;
        this.process = process;
        this.output = output;
    }

    @Override
    public final void run() {

        switch (mode) {
            case 0:
                String line;

                try {
                    DataInputStream reader = new DataInputStream(process.stderr);

                    // readLine returns null at the end of the stream, when the child's stderr
                    // closes. DataInputStream.readLine turns each byte into one char without
                    // charset decoding.
                    while ((line = reader.readLine()) != null) {
                        System.out.println(line);

                        // The first line is stored as is, so no leading newline appears.
                        if (output[0] == null) {
                            output[0] = line;
                        } else {
                            output[0] += '\n' + line;
                        }
                    }
                } catch (Exception e) {
                    // On a read error the thread reports it and stops, keeping the lines gathered
                    // so far.
                    e.printStackTrace();
                    App.reportError(null, e);
                }

                break;
            default:
                try {
                    DataInputStream reader = new DataInputStream(process.stderr);

                    while ((line = reader.readLine()) != null) {
                        System.out.println(line);

                        if (output[0] == null) {
                            output[0] = line;
                        } else {
                            output[0] += '\n' + line;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    App.reportError(null, e);
                }

                break;
        }

    }

}
