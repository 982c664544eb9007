/*
 * Shows one text from EmojiNames.statusTexts and lets the user step through the array, copy the
 * text, share it, send it to the com.whatsapp package, or open an image grid with it. The position
 * is kept as a string in currentIndex and the shown text in currentQuote. The next and back
 * handlers reparse the index, keep it inside the array and update both fields, while the copy,
 * share and grid actions read currentQuote. onCreate runs setupViews, which reads the starting
 * index and wires every handler, then loads or hides the bottom banner depending on network state.
 */
package com.landeza.infosys.imissyougif;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import unnamed.AppConstants;
import unnamed.EmojiNames;

/**
 * Shows one quote from EmojiNames.statusTexts at a time, starting at the index sent as the string extra
 * "Text".
 */
public class MISSU_DisplayStatusActivity extends Activity {

    public ImageView whatsappButton;
    public ImageView copyButton;
    public ImageView shareButton;
    public ImageView backArrow;
    public ImageView textImageButton;
    public ImageView nextButton;
    public ImageView backButton;
    public TextView quoteText;

    /**
     * Index into EmojiNames.statusTexts stored as text; it is parsed back to an int on every step.
     */
    public String currentIndex;
    /**
     * Text now on screen; copying, both share paths and the image grid all use it.
     */
    public String currentQuote;

    // copy quote to clipboard
    public final void copyQuote(){
        ClipboardManager clipboard = (ClipboardManager)
                getSystemService(MISSU_DisplayStatusActivity.CLIPBOARD_SERVICE);
        // Copied Text is only the clip label; the quote itself is the clip content.
        ClipData clip = ClipData.newPlainText("Copied Text",currentQuote);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(getApplicationContext(), "Copy text",
                Toast.LENGTH_SHORT).show();
    }

    // share quote
    public final void shareQuote(){
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // The quote goes on its own line after the store link.
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n" + currentQuote);
        shareIntent.putExtra(Intent.EXTRA_STREAM, getPackageName());

        try {
            // No chooser is used, so the system resolves the text handler directly; if none
            // exists, the catch shows a toast.
            startActivity(shareIntent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getApplicationContext(), "Whatsapp not install",
                    Toast.LENGTH_SHORT).show();
        }
    }

    public final void setupViews(){
        quoteText = findViewById(R.id.textview1);
        whatsappButton = findViewById(R.id.whatsapp);
        copyButton = findViewById(R.id.copy);
        shareButton = findViewById(R.id.share);
        backArrow = findViewById(R.id.ivBack);

        textImageButton = findViewById(R.id.text_img);
        nextButton = findViewById(R.id.next);
        backButton = findViewById(R.id.back);

        Intent intent = getIntent();
        // Integer.parseInt throws NumberFormatException if the Text extra is missing or not a
        // number, and an index outside statusTexts throws ArrayIndexOutOfBoundsException, both
        // before any handler is wired.
        currentIndex = intent.getStringExtra("Text");
        int index = Integer.parseInt(currentIndex);
        currentQuote = EmojiNames.statusTexts[index];
        quoteText.setText(currentQuote);

        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // share quote to whatsapp
        whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWhatsApp();
            }
        });

        // copy quote to clipboard
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyQuote();
            }
        });

        // share quote
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareQuote();
            }
        });

        // open the image grid with the current quote
        textImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quote reaches MISSU_ImageGridActivity through the static
                // AppConstants.statusText, not the intent; only the dir extra, set to 10, goes in
                // the intent.
                final Intent intent = new Intent(getApplicationContext(), MISSU_ImageGridActivity.class);
                AppConstants.statusText = currentQuote;
                intent.putExtra("dir", "10");
                startActivity(intent);
            }
        });


        // next button
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int int_index = Integer.parseInt(currentIndex);
                // Steps forward only while a next entry exists: with 10 texts and index 9, 9 + 1 <
                // 10 fails and the last-quote toast shows instead.
                if(int_index+1 < EmojiNames.statusTexts.length){
                    int_index = int_index + 1;
                    currentIndex = String.valueOf(int_index);
                    currentQuote = EmojiNames.statusTexts[int_index];
                    quoteText.setText(currentQuote);
                }
                else{
                    Toast.makeText(getApplicationContext(), "This is the last quote",
                            Toast.LENGTH_LONG).show();
                }
            }
        });


        // back button
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int int_index = Integer.parseInt(currentIndex);
                // Stops at index 0: 0 - 1 >= 0 fails and the first-quote toast shows.
                if(int_index-1 >= 0){
                    int_index = int_index - 1;
                    currentIndex = String.valueOf(int_index);
                    currentQuote = EmojiNames.statusTexts[int_index];
                    quoteText.setText(currentQuote);
                }
                else{
                    Toast.makeText(getApplicationContext(), "This is the first quote",
                            Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    // check network is available or not
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService( MISSU_DisplayStatusActivity.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Filled only by loadBanner and left null when offline at creation.
     */
    public com.unity3d.services.banners.BannerView bannerView;
    public LinearLayout bottomBanner;
    public LinearLayout bannerContainer;

    // load banner
    public final void loadBanner(){
        // Create a new BannerView
        bannerView = new BannerView( MISSU_DisplayStatusActivity.this, getString(R.string.banner_id), new UnityBannerSize(320, 50));
        bottomBanner = findViewById(R.id.bottomBanner);
        bottomBanner.addView(bannerView);
        // load banner
        bannerView.load();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.missu_activity_display_img);
        setupViews();

        // Looked up after setContentView and setupViews; shown only when a network is present at
        // creation.
        bannerContainer = findViewById(R.id.baannnerbottom);
        if(isNetworkAvailable()){
            // load banner
            loadBanner();
            bannerContainer.setVisibility(View.VISIBLE);
        }else{
            bannerContainer.setVisibility(View.GONE);
        }
    }

    public final void shareToWhatsApp() {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // Restricting the intent to the com.whatsapp package means startActivity throws
        // ActivityNotFoundException when that app is absent, which the catch turns into a toast.
        shareIntent.setPackage("com.whatsapp");
        // Same text as shareQuote: the store link for this package, a newline, then the quote.
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n" + currentQuote);
        shareIntent.putExtra(Intent.EXTRA_STREAM, getPackageName());
        try {
            startActivity(shareIntent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getApplicationContext(), "Whatsapp not install",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
