// Stand-in for uCrop's crop screen (com.yalantis:ucrop:2.2.0 UCropActivity): a plain centre crop to the
// asked aspect ratio, scaled down to the maximum size, written as JPEG to the output URI; no UI.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent in = getIntent();
    Uri output = in.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
    try {
      Bitmap source;
      try (InputStream stream = getContentResolver().openInputStream(in.getParcelableExtra(UCrop.EXTRA_INPUT_URI))) {
        source = BitmapFactory.decodeStream(stream);
      }
      if (source == null) throw new IOException("The image cannot be read");
      float ratioX = in.getFloatExtra(UCrop.EXTRA_ASPECT_X, 0), ratioY = in.getFloatExtra(UCrop.EXTRA_ASPECT_Y, 0);
      int w = source.getWidth(), h = source.getHeight();
      if (ratioX > 0 && ratioY > 0) {
        if (w * ratioY > h * ratioX) w = Math.round(h * ratioX / ratioY); else h = Math.round(w * ratioY / ratioX);
      }
      Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - w) / 2, (source.getHeight() - h) / 2, w, h);
      int maxX = in.getIntExtra(UCrop.EXTRA_MAX_X, 0), maxY = in.getIntExtra(UCrop.EXTRA_MAX_Y, 0);
      float scale = Math.min(maxX > 0 ? (float) maxX / w : 1f, maxY > 0 ? (float) maxY / h : 1f);
      if (scale < 1f) cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true);
      // A file URI (as ImageChooser gives) is written as a plain file; any other through its provider.
      try (OutputStream stream = "file".equals(output.getScheme()) ? new FileOutputStream(output.getPath())
          : getContentResolver().openOutputStream(output)) {
        cropped.compress(Bitmap.CompressFormat.JPEG, 90, stream);
      }
      setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
    } catch (IOException | RuntimeException e) {
      setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
    }
    finish();
  }
}
