/*
 * Encodes text as a QR code with ZXing and renders it as a BitMatrix and then as a black-and-white
 * Bitmap. encode checks the arguments, reads the error-correction level and the quiet-zone width
 * from the hints, and lets ZXing's Encoder build the module grid. renderQrCode enlarges that grid
 * by a whole-number factor and centres it in the requested size; createQRImage turns the result
 * into pixels.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;
import com.google.zxing.qrcode.encoder.QRCode;

import java.util.Map;

public final class QrCodeEncoder {

    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) throws WriterException {

        // Null contents throw a NullPointerException here; empty contents are rejected.
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }

        if (format != BarcodeFormat.QR_CODE) {
            throw new IllegalArgumentException("Can only encode QR_CODE, but got " + format);
        }

        // Zero is accepted: the output then grows to the grid plus its quiet zones, at one pixel
        // per module.
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Requested dimensions are too small: " + width + 'x' + height);
        }

        // Defaults: level L and a quiet zone 4 modules wide, used when the hints do not say
        // otherwise.
        ErrorCorrectionLevel errorCorrectionLevel = ErrorCorrectionLevel.L;
        int quietZone = 4;
        if (hints != null) {
            if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
                // The hint's text is turned back into the enum, so either the level itself or a
                // name such as "H" works; any other text throws IllegalArgumentException.
                errorCorrectionLevel = ErrorCorrectionLevel.valueOf(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
            }
            if (hints.containsKey(EncodeHintType.MARGIN)) {
                // The margin hint may be a number or numeric text.
                quietZone = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
            }
        }

        // The hints are also passed on to the Encoder, which can read other options from them.
        QRCode code = Encoder.encode(contents, errorCorrectionLevel, hints);
        return renderQrCode(code, width, height, quietZone);
    }

    private static BitMatrix renderQrCode(QRCode code, int width, int height, int quietZone) {
        ByteMatrix input = code.getMatrix();
        if (input == null) {
            // 抛出一个IllegalStateException异常，指示方法非法或不适用于当前请求状态
            throw new IllegalStateException();
        }
        int inputWidth = input.getWidth();
        int inputHeight = input.getHeight();
        // 计算 二维码 扩展背景 的宽高，左右（上下）各加一份空白边距
        int qrWidth = inputWidth + (quietZone << 1);
        int qrHeight = inputHeight + (quietZone << 1);
        // Example: a 21×21 grid with a quiet zone of 4 gives 29; at 300×300 the factor is 300/29 =
        // 10, and the padding is (300 − 210)/2 = 45 px per side, wider than the quiet zone alone.
        int outputWidth = Math.max(width, qrWidth);
        int outputHeight = Math.max(height, qrHeight);

        // 计算 二维码 每个小点应该显示的宽度
        int multiple = Math.min(outputWidth / qrWidth, outputHeight / qrHeight);
        // 矩阵的x定位
        int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;
        // 矩阵的y定位
        int topPadding = (outputHeight - (inputHeight * multiple)) / 2;

        // Every bit starts clear, so padding and light modules stay white.
        BitMatrix output = new BitMatrix(outputWidth, outputHeight);

        for (int inputY = 0, outputY = topPadding; inputY < inputHeight; inputY++, outputY += multiple) {
            // 如果二维码 的每个点为1则 扩展到左右；为0时，背景
            for (int inputX = 0, outputX = leftPadding; inputX < inputWidth; inputX++, outputX += multiple) {
                if (input.get(inputX, inputY) == 1) {
                    // Each dark module fills a square of factor×factor pixels at its scaled
                    // position.
                    output.setRegion(outputX, outputY, multiple, multiple);
                }
            }
        }
        return output;
    }

    /**
     * The poster's QR image (FriendsPosterFragment): set modules black on white.
     */
    public static Bitmap createQRImage(String contents, int width, int height) throws WriterException {
        BitMatrix matrix = new QrCodeEncoder().encode(contents, BarcodeFormat.QR_CODE, width, height, null);
        // Pixels are stored row by row, so the pixel at (x, y) is at index y*width + x.
        int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        // ARGB_8888 stores the two colors exactly, with full opacity.
        return Bitmap.createBitmap(pixels, matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
    }
}
