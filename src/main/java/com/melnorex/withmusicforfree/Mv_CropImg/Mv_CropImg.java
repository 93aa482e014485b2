/*
 * Lets the user crop one picked image to a fixed aspect ratio, optionally turning it in 90-degree
 * steps, and hands the saved PNG's path back to the caller. onCreate reads the source path, slot
 * index, output resolution and ratio from the launching intent, sets up the crop view and wires
 * the buttons. The crop button runs getCroppedImage and then saveBitmap, which writes the file and
 * finishes with RESULT_OK. The rotation field is the only state the rotate button keeps between
 * clicks.
 */
package com.melnorex.withmusicforfree.Mv_CropImg;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.melnorex.withmusicforfree.Mv_Other.Mv_Application;
import com.melnorex.withmusicforfree.R;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.FileOutputStream;
import java.io.IOException;

import app.ui.AppUtils;

public class Mv_CropImg extends AppCompatActivity {
    public CropImageView cropImageView;
    public float rotation = 0F;
    public ImageView leftArrow, rightArrow;
    public int position;
    public String resolution, ratio;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mv_crop);

        AppUtils.showBanner(this, findViewById(R.id.buttom_banner));

        position = getIntent().getIntExtra("posi", 0);
        resolution = getIntent().getStringExtra("vdVideoResolution");

        ratio = getIntent().getStringExtra("vdImgRatio");

        // Both extras must be present and well formed: a resolution such as "1080x1920" gives
        // width "1080" and height "1920", and a ratio such as "9,16" gives 9:16; a missing extra
        // or separator throws here.
        String[] res = resolution.split("x");
        String[] rati = ratio.split(",");
        final String width = res[0];
        final String height = res[1];
        final String wid = rati[0];
        final String hei = rati[1];

        leftArrow = findViewById(R.id.img_routed_left);
        rightArrow = findViewById(R.id.img_routed_right);
        cropImageView = findViewById(R.id.cropImageView);

        cropImageView.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("path")));
        cropImageView.setAspectRatio(Integer.parseInt(wid), Integer.parseInt(hei));
        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropImageView.c();
            }
        });
        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rotation cycles 90, 180, 270, 360, then back to 90; the original file is decoded
                // afresh each time and turned by the total angle, so repeated turns never compound
                // on an already rotated bitmap.
                if (rotation == 360F) {
                    rotation = 90F;
                } else {
                    rotation += 90F;
                }
                Bitmap bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("path"));
                cropImageView.setImageBitmap(RotateBitmap(bitmap, rotation));
            }
        });
        findViewById(R.id.crop_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        findViewById(R.id.img_crop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RESIZE_INSIDE scales the crop to fit within the target size, e.g. 1080x1920,
                // keeping its proportions.
                Bitmap cropped = cropImageView.getCroppedImage(Integer.parseInt(width), Integer.parseInt(height), CropImageView.RequestSizeOptions.RESIZE_INSIDE);
                saveBitmap(cropped);
            }
        });


    }

    public void saveBitmap(Bitmap bitmap) {
        if (!Mv_Application.imgCropDir.exists()) {
            Mv_Application.imgCropDir.mkdirs();
        }
        // One file per slot: cropping slot 2 again overwrites img_2.png, and the caller receives
        // this path under "finlpath".
        final String pathh = Mv_Application.imgCropDir.getAbsolutePath() + "/img_" + position + ".png";
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(pathh);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent();
        intent.putExtra("finlpath", pathh);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Rotates the whole bitmap about its origin; createBitmap sizes the result to the rotated
     * bounds, so 90 or 270 degrees swaps width and height, and filtering smooths the resampling.
     */
    public static Bitmap RotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }
}
