package eu.janmuller.android.simplecropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stands in for the image-cropping screen of the simple crop image library. It crops without
 * asking: the largest centred area of the aspectX:aspectY ratio, scaled to outputX x outputY when
 * "scale" is set, saved as JPEG in "target_folder", and returns the saved path in the "file_name"
 * extra. A picture that can't be read or written cancels.
 */
public class CropImage extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        Bitmap source = BitmapFactory.decodeFile(request.getStringExtra("image-path"));
        if (source == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        int aspectX = Math.max(1, request.getIntExtra("aspectX", 1));
        int aspectY = Math.max(1, request.getIntExtra("aspectY", 1));
        int width = source.getWidth();
        int height = width * aspectY / aspectX;
        if (height > source.getHeight()) {
            height = source.getHeight();
            width = height * aspectX / aspectY;
        }
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                (source.getHeight() - height) / 2, width, height);
        int outputX = request.getIntExtra("outputX", 0);
        int outputY = request.getIntExtra("outputY", 0);
        if (request.getBooleanExtra("scale", false) && outputX > 0 && outputY > 0) {
            cropped = Bitmap.createScaledBitmap(cropped, outputX, outputY, true);
        }
        String folder = request.getStringExtra("target_folder");
        File target = new File(folder == null ? getCacheDir().getPath() : folder,
                "crop_" + System.currentTimeMillis() + ".jpg");
        try {
            target.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(target);
            try {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
            setResult(RESULT_OK, new Intent().putExtra("file_name", target.getPath()));
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
