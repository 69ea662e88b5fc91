/*
 * Stand-in for the BGA QR code view (cn.bingoogolapple.qrcode), which is not served here. The
 * camera is a device this host lacks, so the preview shows nothing and no code is spotted in it;
 * decoding a picture file is real (see ZXingView).
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    protected Delegate delegate;
    private final Handler main = new Handler(Looper.getMainLooper());

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
    }

    public void stopCamera() {
    }

    public void startSpot() {
    }

    public void startSpotAndShowRect() {
    }

    public void onDestroy() {
        delegate = null;
    }

    /** Decodes the picture at path off the main thread; the delegate hears the text, or null. */
    public void decodeQRCode(final String path) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String result = processBitmapData(path);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (delegate != null) {
                            delegate.onScanQRCodeSuccess(result);
                        }
                    }
                });
            }
        }).start();
    }

    protected abstract String processBitmapData(String path);
}
