/*
 * Fragment that fills shared state in Info and hosts a TrndingFragment in R.id.container. On view
 * creation it stores the activity's launch intent in a static field and clears it on the activity,
 * records the screen size, loads the saved user fields and device token, and then either adds a
 * new TrndingFragment or, after recreation, takes the restored one. Activity results are forwarded
 * to the fragments of the activity's fragment manager, and low memory clears Glide's memory cache
 * and the app cache directory.
 */
package galdetec.video.hdplayer.Trending_Status;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import galdetec.video.hdplayer.R;
import galdetec.video.hdplayer.Trending_Status.Pojo.Info;
import galdetec.video.hdplayer.Trending_Status.Pojo.Status;

import com.bumptech.glide.Glide;

import java.io.File;

public class shortstatus extends Fragment {
   public static String token;
    private View root;
    public static Intent intent;
    public static shortstatus instance;
    private TrndingFragment mainMenuFragment;
    long mBackPressed ;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().setTitle(getString(R.string.title_search));
        root = inflater.inflate(R.layout.fragment_tiktok, container, false);
        instance = this;
        // Clearing the activity's intent means the next onCreateView stores null, so onStart does
        // not act on the same launch intent twice.
        intent = getActivity().getIntent();
        getActivity().setIntent(null);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Info.screen_height = displayMetrics.heightPixels;
        Info.screen_width = displayMetrics.widthPixels;
        Info.sharedPreferences = getActivity().getSharedPreferences(Info.pref_name, Context.MODE_PRIVATE);
        Info.user_id = Info.sharedPreferences.getString(Info.u_id, "");
        Info.user_name = Info.sharedPreferences.getString(Info.u_name, "");
        Info.user_pic = Info.sharedPreferences.getString(Info.u_pic, "");
        // Falls back to the stored device_token only when no usable token is held; the text "null"
        // counts as missing, and it is also the default when the preference is absent.
        if (token == null || token.equals("") || token.equals("null")) {
            token = Info.sharedPreferences.getString("device_token", "null");
        }

        // On recreation the activity's fragment manager has already restored the child, so the
        // first fragment is reused; this expects index 0 to be a TrndingFragment.
        if (savedInstanceState == null) {
            initScreen();
        } else {
            mainMenuFragment = (TrndingFragment) getActivity().getSupportFragmentManager().getFragments().get(0);
        }
        Status.make_directry(Info.app_folder);
        Status.make_directry(Info.app_folder1);

        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (intent != null) {
            String type = intent.getStringExtra("type");
            if (type != null && type.equalsIgnoreCase("message")) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {



                    }
                }, 2000);
            }
        }
    }

    private void initScreen() {
        mainMenuFragment = new TrndingFragment();
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, mainMenuFragment).commit();
        // Setting a click listener, even an empty one, makes the container clickable, so it
        // consumes taps instead of passing them to views behind it.
        getActivity().findViewById(R.id.container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment f : getActivity().getSupportFragmentManager().getFragments()) {
            f.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        deleteCache(getActivity());
    }

    public static void deleteCache(Context context) {
        Glide.get(context).clearMemory();
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception E) {
            E.printStackTrace();
        }
    }

    /**
     * Deletes depth first, because File.delete fails on a non-empty directory: for cache/a/b.txt,
     * b.txt goes first, then a, then cache itself. It stops and returns false at the first entry
     * that cannot be deleted. A null path, or one that is neither a file nor a directory, returns
     * false.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }


}
