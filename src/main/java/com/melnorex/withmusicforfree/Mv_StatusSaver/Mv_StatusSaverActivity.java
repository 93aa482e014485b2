/*
 * Browses the status media folder and saves copies of chosen files. onCreate sets up a
 * three-column grid and the tab buttons, then loads the images tab. loadFiles lists the status
 * folder newest first, keeps only .jpg or only .mp4 files, and installs a tap handler that copies
 * the tapped file into the saved folder; the saved tab lists that folder instead. All tabs share
 * one RecyclerView and one empty-text view and swap which of the two is visible, while showSection
 * keeps exactly one tab indicator shown.
 */
package com.melnorex.withmusicforfree.Mv_StatusSaver;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnorex.withmusicforfree.Mv_Other.Mv_Application;
import com.melnorex.withmusicforfree.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import app.common.base.status.SavedItemClickListener;
import app.common.base.status.StatusAdapter;
import app.ui.AppUtils;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

/**
 * Lists the status files found in Mv_Application.statusesDir in three tabs: images, videos and
 * already saved copies. Tapping an item copies it into savedStatusDir.
 */
public class Mv_StatusSaverActivity extends AppCompatActivity {
    /**
     * Zero, used as the empty-list threshold, the end-of-stream bound and the write offset.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Indicator layouts under the three tabs; showSection keeps exactly one of them visible.
     */
    public LinearLayout imageLayout, videoLayout, savedLayout;
    public RecyclerView recyclerView;
    public AppCompatTextView emptyText;

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.mv_status_saver);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        imageLayout = findViewById(R.id.line_image);
        videoLayout = findViewById(R.id.line_video);
        savedLayout = findViewById(R.id.line_saved);
        recyclerView = findViewById(R.id.rv_saver);
        emptyText = findViewById(R.id.tv_saver);
        AppUtils.showBanner(this, findViewById(R.id.buttom_banner));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        // All indicators are hidden and then the image one is shown, matching the loadFiles(true)
        // call at the end of onCreate.
        imageLayout.setVisibility(View.INVISIBLE);
        videoLayout.setVisibility(View.INVISIBLE);
        savedLayout.setVisibility(View.INVISIBLE);
        imageLayout.setVisibility(View.VISIBLE);
        findViewById(R.id.svar_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
        findViewById(R.id.LL_image).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                showSection(Mv_StatusSaverActivity.this, Mv_StatusSaverActivity.this.imageLayout);
                loadFiles(true);
            }
        });
        findViewById(R.id.LL_video).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                showSection(Mv_StatusSaverActivity.this, Mv_StatusSaverActivity.this.videoLayout);
                loadFiles(false);
            }
        });
        findViewById(R.id.LL_saved).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                showSection(Mv_StatusSaverActivity.this, Mv_StatusSaverActivity.this.savedLayout);
                // The saved tab needs the app folder, and the status folder inside it, to exist
                // and hold at least one entry; any other case falls through to the message below.
                if (Mv_Application.dcimAppDir.exists()) {
                    if (Mv_Application.dcimStatusDir.exists()) {

                        File[] listFiles = Mv_Application.dcimStatusDir.listFiles();
                        if (listFiles != null && listFiles.length > 0) {
                            // Sorts by modification time with the newest file first.
                            Arrays.sort(listFiles, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
                            ArrayList pathList = new ArrayList();
                            for (File savedFile : listFiles) {
                                pathList.add(savedFile.getAbsolutePath());
                            }
                            final ArrayList savedPaths = new ArrayList();
                            savedPaths.addAll(pathList);
                            // The adapter is built with false here but with true for the status
                            // tabs, and taps go to SavedItemClickListener with the same path list.
                            StatusAdapter saverAdapter = new StatusAdapter(Mv_StatusSaverActivity.this, savedPaths, Boolean.valueOf(false));
                            recyclerView.setAdapter(saverAdapter);
                            saverAdapter.itemClickListener = new SavedItemClickListener(Mv_StatusSaverActivity.this, savedPaths);
                            recyclerView.setVisibility(View.VISIBLE);
                            emptyText.setVisibility(View.GONE);
                            return;
                        }
                    }
                }
                emptyText.setText("No Data Available");
                recyclerView.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
            }
        });
        loadFiles(true);
    }

    /**
     * Static, but acts on the fields of the given activity. It hides all three indicators first,
     * so only linearLayout stays visible whichever tab was active before.
     */
    public static void showSection(Mv_StatusSaverActivity baseAct, LinearLayout linearLayout) {
        baseAct.imageLayout.setVisibility(View.INVISIBLE);
        baseAct.videoLayout.setVisibility(View.INVISIBLE);
        baseAct.savedLayout.setVisibility(View.INVISIBLE);
        linearLayout.setVisibility(View.VISIBLE);
    }

    public void onBackPressed() {
        finish();
    }

    /**
     * Fills the grid with status files of one kind. Each folder level is checked in turn, and a
     * missing level, a null listing or an empty folder all end at showEmptyMessage. A folder that
     * has files but none of the wanted kind still gets an empty adapter and then shows the empty
     * message.
     */
    public final void loadFiles(boolean isImage) {
        if (Mv_Application.whatsAppDir.exists()) {
            if (Mv_Application.whatsAppMediaDir.exists()) {
                if (Mv_Application.statusesDir.exists()) {
                    File[] listFiles = Mv_Application.statusesDir.listFiles();
                    if (listFiles != null && listFiles.length > DEFAULT_VALUE) {
                        Arrays.sort(listFiles, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
                        ArrayList pathList = new ArrayList();
                        for (File file : listFiles) {
                            String path = file.getAbsoluteFile().toString();
                            // Case-sensitive suffix test on the absolute path: for files a.jpg,
                            // b.mp4 and c.JPG, the images tab shows only a.jpg and the videos tab
                            // only b.mp4.
                            if (!isImage ? path.endsWith(".mp4") : path.endsWith(".jpg")) {
                                pathList.add(file.getAbsolutePath());
                            }
                        }
                        final ArrayList statusPaths = new ArrayList();
                        statusPaths.addAll(pathList);
                        StatusAdapter statusAdapter = new StatusAdapter(this, statusPaths, Boolean.valueOf(true));
                        recyclerView.setAdapter(statusAdapter);
                        if (statusPaths.size() > DEFAULT_VALUE) {
                            recyclerView.setVisibility(View.VISIBLE);
                            emptyText.setVisibility(View.GONE);
                        } else {
                            showEmptyMessage(Boolean.valueOf(isImage));
                        }
                        // The listener captures statusPaths, so a tap index i maps to the same
                        // list the adapter shows.
                        statusAdapter.itemClickListener = new StatusAdapter.OnItemClickListener() {
                            public void onItemClick(int i) {
                                try {
                                    File sourceFile = new File((String) statusPaths.get(i));
                                    // mkdir creates a single level, so the parent folder must be
                                    // made before the status folder inside it.
                                    if (!Mv_Application.dcimAppDir.exists()) {
                                        Mv_Application.dcimAppDir.mkdir();
                                    }
                                    File savedDir = Mv_Application.dcimStatusDir;
                                    if (!savedDir.exists()) {
                                        savedDir.mkdir();
                                    }
                                    // Keeps only the name after the last slash, e.g.
                                    // /x/Statuses/abc.jpg becomes abc.jpg. A file of that name
                                    // already in the saved folder is overwritten, because
                                    // FileOutputStream truncates it.
                                    File targetFile = new File(savedDir, ((String) statusPaths.get(i)).substring(((String) statusPaths.get(i)).lastIndexOf("/") + 1));
                                    InputStream fileInputStream = new FileInputStream(sourceFile);
                                    try {
                                        OutputStream fileOutputStream = new FileOutputStream(targetFile);
                                        try {
                                            byte[] buffer = new byte[1024];
                                            while (true) {
                                                // Copies in blocks of up to 1024 bytes and writes
                                                // only the count actually read; read returns -1 at
                                                // end of stream, which ends the loop.
                                                int read = fileInputStream.read(buffer);
                                                if (read <= Mv_StatusSaverActivity.DEFAULT_VALUE) {
                                                    break;
                                                }
                                                fileOutputStream.write(buffer, Mv_StatusSaverActivity.DEFAULT_VALUE, read);
                                            }
                                        } catch (Throwable copyError) {
                                            // On the error path each stream is closed and the
                                            // error rethrown, so both files are released before an
                                            // IOException reaches the outer catch.
                                            fileOutputStream.close();
                                            throw copyError;
                                        }
                                        fileOutputStream.close();
                                    } catch (Throwable writeError) {
                                        fileInputStream.close();
                                        throw writeError;
                                    }
                                    fileInputStream.close();
                                    // The toast appears only after both streams have closed
                                    // without error; a failed copy is only printed.
                                    Toast.makeText(Mv_StatusSaverActivity.this, "Download Done", Toast.LENGTH_SHORT).show();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        };
                        return;
                    }
                }
            }
        }
        showEmptyMessage(isImage);
    }

    /**
     * Picks the message by tab kind and swaps the grid for the text view. The Boolean argument is
     * unboxed, so it must not be null.
     */
    public final void showEmptyMessage(Boolean isImages) {
        if (isImages) {
            emptyText.setText("Images Not Available");
        } else {
            emptyText.setText("Video Not Available");
        }
        recyclerView.setVisibility(View.GONE);
        emptyText.setVisibility(View.VISIBLE);

    }
}
