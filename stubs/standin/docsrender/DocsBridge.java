// Stand-in for the office/text engine behind libdocsrenderJNI.so: a plain renderer that lays the file's text out as lines on A4 pages.
package standin.docsrender;

import android.graphics.Bitmap;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class DocsBridge {
    static final int LINES_PER_PAGE = 60, COLUMNS = 80;
    // A4 in inches.
    static final double PAGE_W = 8.27, PAGE_H = 11.69;
    private static List<List<String>> pages = new ArrayList<List<String>>();
    private static int dpi = 300;

    private DocsBridge() {
    }

    public static int init(String[] fonts) {
        return 0;
    }

    public static int setDpi(int value) {
        dpi = value;
        return 0;
    }

    /** 0 opened; 1 the file can't be read. */
    public static synchronized int open(String path, int offset, String password) {
        try {
            String text = text(new File(path));
            List<List<String>> out = new ArrayList<List<String>>();
            List<String> page = new ArrayList<String>();
            for (String line : text.split("\r\n|\r|\n", -1)) {
                do {
                    String part = line.length() > COLUMNS ? line.substring(0, COLUMNS) : line;
                    line = line.substring(part.length());
                    if (page.size() == LINES_PER_PAGE) {
                        out.add(page);
                        page = new ArrayList<String>();
                    }
                    page.add(part);
                } while (line.length() > 0);
            }
            out.add(page);
            pages = out;
            return 0;
        } catch (Exception e) {
            return 1;
        }
    }

    // The text of a file: office zip formats give the text of their XML parts, anything else its
    // printable characters.
    static String text(File file) throws Exception {
        byte[] head = new byte[2];
        try (InputStream in = new FileInputStream(file)) {
            in.read(head);
        }
        if (head[0] == 'P' && head[1] == 'K') {
            StringBuilder sb = new StringBuilder();
            try (ZipFile zip = new ZipFile(file)) {
                for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                    ZipEntry entry = e.nextElement();
                    String name = entry.getName();
                    if (!name.equals("word/document.xml") && !name.equals("xl/sharedStrings.xml")
                            && !(name.startsWith("ppt/slides/slide") && name.endsWith(".xml")))
                        continue;
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    try (InputStream in = zip.getInputStream(entry)) {
                        in.transferTo(bytes);
                    }
                    String xml = bytes.toString(StandardCharsets.UTF_8);
                    xml = xml.replaceAll("</w:p>|</a:p>|</si>", "\n").replaceAll("<[^>]*>", "");
                    sb.append(xml.replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&"));
                }
            }
            return sb.toString();
        }
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        return text.replaceAll("[\\p{Cntrl}&&[^\n\r\t]]", "");
    }

    public static synchronized int close() {
        pages = new ArrayList<List<String>>();
        return 0;
    }

    public static synchronized int pageCount() {
        return pages.size();
    }

    /** Pages are numbered from 1; size in pixels at the given dpi. */
    public static int pageSize(int page, int atDpi, int[] size) {
        size[0] = (int) Math.round(PAGE_W * atDpi);
        size[1] = (int) Math.round(PAGE_H * atDpi);
        return 0;
    }

    /**
     * Draws page into the bitmap: the page is scaled to destW x destH pixels, and the part at x, y
     * of w x h pixels goes to the bitmap's top-left corner. The app sets smooth for every normal draw
     * (its pictures' anti-alias flag); the page is dark text on white either way.
     */
    public static synchronized int draw(int page, int destW, int destH, int x, int y, int w, int h, boolean smooth, Bitmap bitmap) {
        if (page < 1 || page > pages.size() || w <= 0 || h <= 0) return 1;
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        try {
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, smooth ? RenderingHints.VALUE_TEXT_ANTIALIAS_ON : RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, w, h);
            g.translate(-x, -y);
            double line = destH / (LINES_PER_PAGE + 8.0);
            g.setFont(new Font(Font.MONOSPACED, Font.PLAIN, Math.max(1, (int) (line * 0.8))));
            g.setColor(Color.BLACK);
            List<String> lines = pages.get(page - 1);
            for (int i = 0; i < lines.size(); i++)
                g.drawString(lines.get(i), (float) (destW * 0.08), (float) (line * (i + 5)));
        } finally {
            g.dispose();
        }
        int[] pixels = new int[w * h];
        image.getRGB(0, 0, w, h, pixels, 0, w);
        bitmap.setPixels(pixels, 0, w, 0, 0, Math.min(w, bitmap.getWidth()), Math.min(h, bitmap.getHeight()));
        return 0;
    }
}
