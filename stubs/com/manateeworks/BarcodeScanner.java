// Stand-in for the Manatee Works barcode scanner SDK's com.manateeworks.BarcodeScanner (a native, licensed
// decoder that no package registry serves). Decoding hands on to ZXing core: PDF417 and QR codes are read from
// a grayscale buffer and handed back in the SDK's packed "MW" result form, which c_2 unpacks; each result
// carries the raw bytes of the barcode (1 byte = 1 character of the decoded text).
package com.manateeworks;

import android.graphics.PointF;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

public class BarcodeScanner {
    /** The form MWBscanGrayscaleImage returns its results in: packed results, read with c_2. */
    public static final int MWB_RESULT_TYPE_MW = 2;
    public static final int FOUND_PDF = 12;
    public static final int FOUND_QR = 13;

    private static final Map<DecodeHintType, Object> HINTS = new EnumMap<>(DecodeHintType.class);

    static {
        setPdfOnly(false);
        HINTS.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        // byte segments without their own character set come out 1 byte = 1 character
        HINTS.put(DecodeHintType.CHARACTER_SET, "ISO-8859-1");
    }

    /** Reads PDF417 codes only, or (false) PDF417 and QR codes. */
    public static void setPdfOnly(boolean pdfOnly) {
        HINTS.put(DecodeHintType.POSSIBLE_FORMATS, pdfOnly ? EnumSet.of(BarcodeFormat.PDF_417)
                : EnumSet.of(BarcodeFormat.PDF_417, BarcodeFormat.QR_CODE));
    }

    /** Type of the last barcode found (FOUND_PDF / FOUND_QR), 0 when the last scan found none. */
    private static volatile int lastType;

    /**
     * Scans width x height gray bytes (one byte a pixel, rows one after another; the Y plane of a camera
     * preview frame also fits). Returns the packed results, or null when no barcode is found.
     */
    public static byte[] MWBscanGrayscaleImage(byte[] gray, int width, int height) {
        Result result;
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(gray, width, height, 0, 0, width, height, false);
            result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), HINTS);
        } catch (NotFoundException e) {
            lastType = 0;
            return null;
        }
        int type = result.getBarcodeFormat() == BarcodeFormat.PDF_417 ? FOUND_PDF : FOUND_QR;
        lastType = type;

        String text = result.getText();
        byte[] raw = StandardCharsets.ISO_8859_1.newEncoder().canEncode(text)
                ? text.getBytes(StandardCharsets.ISO_8859_1) : text.getBytes(StandardCharsets.UTF_8);
        PointF[] corners = corners(result, width, height);

        // count, then per result: type, image width, image height, point count, x/y of each point, length, bytes
        int pointCount = corners == null ? 0 : corners.length;
        ByteBuffer packed = ByteBuffer.allocate(4 * 6 + 8 * pointCount + raw.length);
        packed.putInt(1).putInt(type).putInt(width).putInt(height).putInt(pointCount);
        for (int i = 0; i < pointCount; i++) {
            packed.putFloat(corners[i].x).putFloat(corners[i].y);
        }
        packed.putInt(raw.length).put(raw);
        return packed.array();
    }

    public static int MWBgetResultType() {
        return MWB_RESULT_TYPE_MW;
    }

    public static int MWBgetLastType() {
        return lastType;
    }

    /**
     * The four corners (top-left, top-right, bottom-right, bottom-left) of the box round the points found, in
     * the scanned image. ZXing gives the points of a turned PDF417 code in the code's upright frame and says
     * by how much the image was turned (ORIENTATION, clockwise); those are turned back onto the image.
     */
    private static PointF[] corners(Result result, int width, int height) {
        ResultPoint[] points = result.getResultPoints();
        Map<ResultMetadataType, Object> metadata = result.getResultMetadata();
        Object orientation = metadata == null ? null : metadata.get(ResultMetadataType.ORIENTATION);
        int turns = orientation instanceof Integer ? ((Integer) orientation / 90) & 3 : 0;
        float uprightWidth = turns % 2 == 0 ? width : height;
        float uprightHeight = turns % 2 == 0 ? height : width;
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        boolean any = false;
        if (points != null) {
            for (ResultPoint p : points) {
                if (p != null) {
                    float x = p.getX();
                    float y = p.getY();
                    switch (turns) {
                        case 1:
                            x = uprightHeight - p.getY();
                            y = p.getX();
                            break;
                        case 2:
                            x = uprightWidth - p.getX();
                            y = uprightHeight - p.getY();
                            break;
                        case 3:
                            x = p.getY();
                            y = uprightWidth - p.getX();
                            break;
                    }
                    any = true;
                    minX = Math.min(minX, x);
                    minY = Math.min(minY, y);
                    maxX = Math.max(maxX, x);
                    maxY = Math.max(maxY, y);
                }
            }
        }
        if (!any) {
            return null;
        }
        return new PointF[]{new PointF(minX, minY), new PointF(maxX, minY), new PointF(maxX, maxY), new PointF(minX, maxY)};
    }

    /** Where a barcode lies in the image: its four corners. */
    public static class a_2 {
        public PointF[] a;

        public a_2(PointF[] points) {
            this.a = points;
        }
    }

    /** One result: a raw bytes, b type, c/d width/height of the scanned image, e location (null if unknown). */
    public static class b_2 {
        public byte[] a;
        public int b;
        public int c;
        public int d;
        public a_2 e;
    }

    /** The results unpacked from what MWBscanGrayscaleImage returned: a the results, b how many. */
    public static class c_2 {
        public List<b_2> a = new ArrayList<>();
        public int b;

        public c_2(byte[] packed) {
            ByteBuffer in = ByteBuffer.wrap(packed);
            this.b = in.getInt();
            for (int i = 0; i < this.b; i++) {
                b_2 result = new b_2();
                result.b = in.getInt();
                result.c = in.getInt();
                result.d = in.getInt();
                int pointCount = in.getInt();
                if (pointCount > 0) {
                    PointF[] points = new PointF[pointCount];
                    for (int p = 0; p < pointCount; p++) {
                        points[p] = new PointF(in.getFloat(), in.getFloat());
                    }
                    result.e = new a_2(points);
                }
                result.a = new byte[in.getInt()];
                in.get(result.a);
                this.a.add(result);
            }
        }
    }
}
