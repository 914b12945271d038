/*
 * Constant format groups; CaptureActivityHandler joins all six when a scan is given no formats.
 */
package cn.sellelin.zxing.decode;

import com.google.zxing.BarcodeFormat;

import java.util.EnumSet;
import java.util.Set;

/**
 * The barcode formats the scanner can be asked to look for, grouped by kind.
 */
public final class DecodeFormats {

    /**
     * Retail product symbologies; RSS_14 and RSS_EXPANDED are the library's names for GS1 DataBar.
     */
    public static final Set<BarcodeFormat> PRODUCT_FORMATS = EnumSet.of(BarcodeFormat.UPC_A, BarcodeFormat.UPC_E,
        BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED);
    /**
     * One-dimensional symbologies used outside retail.
     */
    public static final Set<BarcodeFormat> INDUSTRIAL_FORMATS = EnumSet.of(BarcodeFormat.CODE_39,
        BarcodeFormat.CODE_93, BarcodeFormat.CODE_128, BarcodeFormat.ITF, BarcodeFormat.CODABAR);
    /**
     * Each two-dimensional format is a group of its own, so callers can choose them one by one.
     */
    public static final Set<BarcodeFormat> QR_CODE_FORMATS = EnumSet.of(BarcodeFormat.QR_CODE);
    public static final Set<BarcodeFormat> DATA_MATRIX_FORMATS = EnumSet.of(BarcodeFormat.DATA_MATRIX);
    public static final Set<BarcodeFormat> AZTEC_FORMATS = EnumSet.of(BarcodeFormat.AZTEC);
    public static final Set<BarcodeFormat> PDF417_FORMATS = EnumSet.of(BarcodeFormat.PDF_417);

    /**
     * Holds only constants, so it is never instantiated.
     */
    private DecodeFormats() {
    }
}
