/*
 * Lists the files in AdManager's image folder by name, leaving out temp.jpg, and returns the
 * tapped file's absolute path to the caller as the "bitmap" extra. The paths and names lists are
 * filled in the same loop, so one list position indexes both.
 */
package gallevex.alienface;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import gallevex.alienface.utils.AdManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the edits saved earlier; the picked one's path goes back as the "bitmap" extra.
 */
public class AlienFacePastEditsActivity extends ListActivity {

    private final List<String> paths = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_past_edits);

        List<String> names = new ArrayList<String>();
        // listFiles returns null when the folder is missing or unreadable; the list then stays
        // empty.
        File[] files = AdManager.getFolder().listFiles();
        if (files != null) {
            // File sorting compares path names as strings, so AlienFace_10.png comes before
            // AlienFace_2.png.
            Arrays.sort(files);
            for (File file : files) {
                // temp.jpg is the camera's last capture, not a saved edit.
                if (!file.getName().equals("temp.jpg")) {
                    paths.add(file.getAbsolutePath());
                    names.add(file.getName());
                }
            }
        }
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // The position comes from the adapter built on names, which lines up with paths.
        setResult(RESULT_OK, new Intent().putExtra("bitmap", paths.get(position)));
        finish();
    }
}
