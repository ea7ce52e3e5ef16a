/*
 * Encodes text into a 500px black-and-white QR bitmap. When a usable logo is given, it scales the
 * logo to a fifth of the code's width and draws it over the centre. Returns null when ZXing cannot
 * encode the content.
 */
package com.tordanix.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class QRCode {

    private static final int SIZE = 500;

    /**
     * QR code of content with logo drawn in its middle at a fifth of its width.
     */
    public static Bitmap createQRCodeWithLogo(String content, Bitmap logo) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H keeps the most redundancy, so the modules hidden under the logo can still be
            // recovered when scanned.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, SIZE, SIZE, hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            // Row-major ARGB array in which set modules become opaque black and the rest opaque
            // white.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            // A zero width would divide by zero in the scale below.
            if (logo == null || logo.getWidth() == 0 || logo.getHeight() == 0) {
                return bitmap;
            }
            // For example, width 500 and a 200px-wide logo give 500 / 5 / 200 = 0.5, so the logo
            // is drawn 100px wide; the same factor applies to its height, keeping its shape.
            float scale = width / 5f / logo.getWidth();
            Canvas canvas = new Canvas(bitmap);
            canvas.save();
            // Scaling about the centre lets the logo be placed centred at its own size and still
            // be centred after scaling.
            canvas.scale(scale, scale, width / 2f, height / 2f);
            canvas.drawBitmap(logo, (width - logo.getWidth()) / 2f, (height - logo.getHeight()) / 2f, null);
            canvas.restore();
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
