/*
 * Stand-in for the PickImage library (com.vansuita.pickimage, not on a registry reached here):
 * a system dialog with the setup's choices; the gallery (ACTION_GET_CONTENT) or the camera
 * (ACTION_IMAGE_CAPTURE, after the CAMERA permission) answers through the system, and the picture
 * is written to a file in the app's cache folder, handed back with its bitmap.
 */
package com.vansuita.pickimage.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.vansuita.pickimage.bean.PickResult;
import com.vansuita.pickimage.bundle.PickSetup;
import com.vansuita.pickimage.enums.EPickType;
import com.vansuita.pickimage.listeners.IPickResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class PickImageDialog extends Fragment {
    private static final int GALLERY = 1, CAMERA = 2;
    private PickSetup setup;
    private IPickResult listener;

    public static PickImageDialog build(PickSetup setup) {
        PickImageDialog dialog = new PickImageDialog();
        dialog.setup = setup;
        return dialog;
    }

    public PickImageDialog setOnPickResult(IPickResult listener) {
        this.listener = listener;
        return this;
    }

    public PickImageDialog show(FragmentActivity activity) {
        // The stub attaches itself as a fragment with no view, only to receive the activity and
        // permission results, and always shows a plain AlertDialog, whatever the setup's
        // system-dialog flag says.
        activity.getSupportFragmentManager().beginTransaction().add(this, "PickImageDialog").commitNow();
        EPickType[] types = setup.getPickTypes();
        String[] names = new String[types.length];
        for (int i = 0; i < types.length; i++) names[i] = setup.getButtonText(types[i]);
        new AlertDialog.Builder(activity)
                .setTitle(setup.getTitle())
                .setItems(names, (d, which) -> pick(types[which]))
                .show();
        return this;
    }

    private void pick(EPickType type) {
        if (type == EPickType.GALLERY) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), GALLERY);
        } else if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA);
        } else {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == CAMERA && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pick(EPickType.CAMERA);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) return;
        File file = new File(requireContext().getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            if (requestCode == GALLERY && data.getData() != null) {
                try (InputStream in = requireContext().getContentResolver().openInputStream(data.getData())) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                }
            } else if (requestCode == CAMERA && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                return;
            }
        } catch (Exception e) {
            // When reading or saving the picture fails, this stub returns without calling the
            // listener, where the library calls it with the error set in PickResult.getError().
            return;
        }
        Bitmap bitmap = null;
        try (InputStream in = new FileInputStream(file)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception ignored) {
        }
        listener.onPickResult(new PickResult(file.getPath(), bitmap));
    }
}
