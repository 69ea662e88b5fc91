/*
 * Stand-in for uCrop's crop screen (not served here): writes the centred square of the input
 * picture to the output as JPEG and returns at once, RESULT_OK with the output, or
 * UCrop.RESULT_ERROR when the input can't be read or the output written.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri input = getIntent().getParcelableExtra(UCrop.EXTRA_INPUT);
        Uri output = getIntent().getParcelableExtra(UCrop.EXTRA_OUTPUT);
        Bitmap source = input == null ? null : BitmapFactory.decodeFile(input.getPath());
        if (source == null || output == null) {
            setResult(UCrop.RESULT_ERROR, getIntent());
            finish();
            return;
        }
        int side = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
        try (OutputStream out = new FileOutputStream(output.getPath())) {
            square.compress(Bitmap.CompressFormat.JPEG, 90, out);
            setResult(RESULT_OK, getIntent());
        } catch (IOException e) {
            setResult(UCrop.RESULT_ERROR, getIntent());
        }
        finish();
    }
}
