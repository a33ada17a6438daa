/*
 * Shows one saved image and lets the user share it to other apps. onCreateView reads the file path
 * from the "filenew" argument, loads it into a preview with Glide, and wires a click handler for
 * each share button. Each app button first calls checkapp to see whether that package is
 * installed, then calls shareImage, which sends an image intent aimed only at that package;
 * otherwise it shows a Snackbar. The "more" button opens a system chooser instead. All handlers
 * read imagepath, which is set in onCreateView before any of them is attached.
 */
package com.BrinoVo.PixelEffect;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;

public class ImageFramgent extends Fragment {
    ImageView back,play;
    View view;
    TextView facebook,instagram,more,email,youtube,messenger,whatsapp,line;
    File file;
    int width,height;
    boolean mediaclick=false;
    int rotation=0;
    /**
     * Path of the image to share; set once from the fragment arguments and used both for the
     * preview and for every FileProvider URI.
     */
    String imagepath;
    int check;
    /**
     * Root layout used as the anchor view for the "Please Install Application" Snackbar.
     */
    RelativeLayout mainlayout;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.imageframgent,container,false);
        mainlayout=(RelativeLayout)view.findViewById(R.id.mainlayout);
        back=(ImageView)view.findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             // Back hands off to the host activity's own back handling instead of closing anything
             // itself.
             getActivity().onBackPressed();
            }
        });
        facebook=(TextView)view.findViewById(R.id.facebook);
        instagram=(TextView)view.findViewById(R.id.instagram);
        more=(TextView)view.findViewById(R.id.more);
        email=(TextView)view.findViewById(R.id.emial);
        youtube=(TextView)view.findViewById(R.id.youtube);
        messenger=(TextView)view.findViewById(R.id.messenger);
        line=(TextView)view.findViewById(R.id.line);
        whatsapp=(TextView)view.findViewById(R.id.whatsapp);
        play=(ImageView)view.findViewById(R.id.play);
        // Requires the fragment to be created with an arguments bundle holding a "filenew" string;
        // with no bundle, getArguments returns null and this line throws.
        imagepath=getArguments().getString("filenew");
        // The seekbar color is shown until Glide finishes loading the file.
        Glide.with(getActivity()).load(imagepath).
                placeholder(R.color.seekbar).
                into(play);
        file=new File(imagepath);
        facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every app button follows this pattern: check that the package is installed, then
                // share directly to it, so the intent never goes to a different app.
                if (checkapp("com.facebook.katana"))
                {
                    shareImage("com.facebook.katana");
                }
                else
                {
                    Snackbar.make(mainlayout,"Please Install Application",Snackbar.LENGTH_SHORT).show();
                }

            }
        });
        instagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkapp("com.instagram.android"))
                {
                    shareImage("com.instagram.android");
                }
                else
                {
                    Snackbar.make(mainlayout,"Please Install Application",Snackbar.LENGTH_SHORT).show();
                }

            }
        });
        whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkapp("com.whatsapp"))
                {
                    shareImage("com.whatsapp");
                }
                else
                {
                    Snackbar.make(mainlayout,"Please Install Application",Snackbar.LENGTH_SHORT).show();
                }

            }
        });
        email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkapp("com.google.android.gm"))
                {
                    shareImage("com.google.android.gm");
                }
                else
                {
                    Snackbar.make(mainlayout,"Please Install Application",Snackbar.LENGTH_SHORT).show();
                }

            }
        });
        line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkapp("jp.naver.line.android"))
                {
                    shareImage("jp.naver.line.android");
                }
                else
                {
                    Snackbar.make(mainlayout,"Please Install Application",Snackbar.LENGTH_SHORT).show();
                }

            }
        });
        youtube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkapp("com.google.android.youtube"))
                {
                    shareImage("com.google.android.youtube");
                }
                else
                {
                    Snackbar.make(mainlayout,"Please Install Application",Snackbar.LENGTH_SHORT).show();
                }

            }
        });
        messenger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkapp("com.facebook.orca"))
                {
                    shareImage("com.facebook.orca");
                }
                else
                {
                    Snackbar.make(mainlayout,"Please Install Application",Snackbar.LENGTH_SHORT).show();
                }

            }
        });

        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The File is rebuilt from imagepath on each click instead of reusing the file
                // field.
                File f=new File(imagepath);
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("image/*");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Video");

                // The authority is the app's package name plus ".myfileprovider" and must match a
                // FileProvider declared in the manifest. getUriForFile throws
                // IllegalArgumentException if the file is not under one of that provider's
                // configured paths.
                Uri fileUri = FileProvider.getUriForFile(getActivity(),
                        getActivity().getPackageName() + ".myfileprovider", f);
                // Without this grant, the receiving app could not open the content URI.
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                sendIntent.putExtra(Intent.EXTRA_STREAM, fileUri);

                startActivity(Intent.createChooser(sendIntent, "Share"));
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * Returns true if the package manager knows the package and false when getApplicationInfo
     * throws NameNotFoundException. Flag 0 requests no extra metadata.
     */
    private boolean checkapp(String pac) {
        try {
            getActivity().getPackageManager().getApplicationInfo(pac, 0);
            return true;
        } catch (PackageManager.NameNotFoundException x) {
            return false;
        }
    }
    void shareImage(String pack){
        File f=new File(imagepath);
        Uri fileUri = FileProvider.getUriForFile(getActivity(),
                getActivity().getPackageName() + ".myfileprovider", f);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        shareIntent.setPackage(pack);
        startActivity(shareIntent);
    }
}
