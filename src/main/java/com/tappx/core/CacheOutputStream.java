package com.tappx.core;

import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;

/**
 * Filter stream over an entry's file that never lets IOException escape from write, flush or
 * close. Each failure instead sets hasErrors on the owning CacheEditor, so that flag is the only
 * record of a failed write.
 */
public final class CacheOutputStream extends FilterOutputStream
{
    public final CacheEditor editor;

    public CacheOutputStream(CacheEditor editor, FileOutputStream fileOutputStream)
    {
        super(fileOutputStream);
        this.editor = editor;
    }

    @Override
    public final void close()
    {
        try
        {
            out.close();
        }
        catch (IOException e)
        {
            editor.hasErrors = true;
        }
    }

    @Override
    public final void flush()
    {
        try
        {
            out.flush();
        }
        catch (IOException e)
        {
            editor.hasErrors = true;
        }
    }

    @Override
    public final void write(int b)
    {
        try
        {
            out.write(b);
        }
        catch (IOException e)
        {
            editor.hasErrors = true;
        }
    }

    /**
     * Overriding the array form sends the whole range to the file in one call. FilterOutputStream
     * would otherwise pass it on byte by byte.
     */
    @Override
    public final void write(byte[] buffer, int offset, int count)
    {
        try
        {
            out.write(buffer, offset, count);
        }
        catch (IOException e)
        {
            editor.hasErrors = true;
        }
    }
}
