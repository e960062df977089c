/*
 * Lets the user page through fifteen card backgrounds behind a "Regards" line and the sender name,
 * then save the card as a PNG or share it. The index field i picks the background: the next and
 * back listeners change it and then map it to drawable e(i+1). The save and share listeners both
 * call captureImage, which renders the card layout into a bitmap, writes it and stores the written
 * File in the file field. Share reads that field, so the capture has to run first. A banner and an
 * interstitial ad are loaded in onCreate, and the interstitial is shown at certain indexes, on
 * share and as soon as it loads.
 */
package com.milevex.independence.day.cards.maker.freeapps;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;

public class Cards extends Activity {
  TextView tv2,tv3;
  Button sharebutton,save,back,Next,nextButton,moreapps;
  LinearLayout ll;
  File file;
  //setting Image name
  String mImagename;
  byte[] image;
  String senderName;
  private AdView adView;
  private InterstitialAd interstitial;
  /**
   * Current background index; 0 means e1 and 14 means e15. It can briefly reach 15 or -1, and no
   * background matches those values.
   */
  public int i=0;
 
  @Override
protected void onCreate(Bundle savedInstanceState)
{
 
	super.onCreate(savedInstanceState);
	setContentView(R.layout.tamplet1);
	
	// Create an ad.
	  AdView adView = this.findViewById(R.id.adView);
	  // The same request object loads both the banner and the interstitial.
	  AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
			  .addTestDevice("YOUR_TEST_DEVICE_ID")
			  .build();
          adView.loadAd(adRequest);
	  
	// Create the interstitial
	
	  interstitial = new InterstitialAd(this);
	 interstitial.setAdUnitId("YOUR_AD_UNIT_ID");
	 interstitial.loadAd(adRequest);
	 // The listener calls displayInterstitial as soon as loading finishes, so the interstitial can
	 // appear right after the screen opens, before any button is pressed.
	 interstitial.setAdListener(new AdListener() {
	   public void onAdLoaded() {
	     displayInterstitial();
	 }
	 });
	 
	 
    
    // The launching intent must carry extras holding "se", because getExtras returns null when it
    // has none. The value becomes the signature text on the card.
    senderName=this.getIntent().getExtras().getString("se");
	  tv2=findViewById(R.id.textView2);
	  tv3=findViewById(R.id.textView3);
   
    
	//Defining buttons
	ll=findViewById(R.id.layout1);
    // Drawing cache is enabled on the card layout and enabled again after each background change;
    // captureImage itself draws the layout onto a fresh canvas.
    ll.setDrawingCacheEnabled(true);
    sharebutton=findViewById(R.id.next1);
    save=findViewById(R.id.save);
    back=findViewById(R.id.back);
    nextButton=findViewById(R.id.next);
   
	    
	  
    // Saving only writes the file; the returned name is ignored here.
    save.setOnClickListener(new View.OnClickListener() {

		 @Override
		 public void onClick(View v) {
		  captureImage();
		 }
		});
    
    
   
    
    nextButton.setOnClickListener(new View.OnClickListener() 
    {
    	
    	public void onClick(View v) 
    	{
    		// Trace: from i=14, a press gives 15 and no branch matches, so the background stays
    		// e15. The next press resets i to 14 and shows e15 again, along with the interstitial
    		// if one is loaded.
    		if(i>=15)
    		{
    			i=14;
    		}
    		else
    		{
    			i=i+1;
    		}
    		// Each index n sets drawable e(n+1), for example i=4 gives e5. Indexes 3, 6, 9, 12 and
    		// 14 also show the interstitial when it has loaded.
    		if(i==1)
    		{
    			
    			ll.setBackgroundDrawable(getResources().getDrawable(R.drawable.e2));
    			 ll.setDrawingCacheEnabled(true);
    		}
    		else if(i==2)
    		{
    			
    			ll.setBackgroundDrawable(getResources().getDrawable(R.drawable.e3));
    			 ll.setDrawingCacheEnabled(true);
    		}
    		else if(i==3)
    		{
    			if(interstitial.isLoaded())
    			{
    			interstitial.show();
    			}
    			ll.setBackgroundDrawable(getResources().getDrawable(R.drawable.e4));
    			 ll.setDrawingCacheEnabled(true);
    		}
    		else if(i==4)
    		{
    			
    			ll.setBackgroundDrawable(getResources().getDrawable(R.drawable.e5));
    			 ll.setDrawingCacheEnabled(true);
    		}
    		else if(i==5)
    		{
    
    			ll.setBackgroundDrawable(getResources().getDrawable(R.drawable.e6));
    			 ll.setDrawingCacheEnabled(true);
    		}
    		else if(i==6)
    		{
    			if(interstitial.isLoaded())
    			{
    			interstitial.show();
    			}
    			ll.setBackgroundDrawable(getResources().getDrawable(R.drawable.e7));
    			 ll.setDrawingCacheEnabled(true);
    		}
    		else if(i==7)
    		{
    			
    			ll.setBackgroundDrawable(getResources().getDrawable(R.drawable.e8));
    			 ll.setDrawingCacheEnabled(true);
    		}
    		else if(i==8)
    		{
    			
    			ll.setBackgroundDrawable(getResources().getDrawable(R.drawable.e9));
    			 ll.setDrawingCacheEnabled(true);
    		}
    		else if(i==9)
    		{
    			if(interstitial.isLoaded())
    			{
    			interstitial.show();
    			}
    			ll.setBackgroundDrawable(getResources().getDrawable(R.drawable.e10));
    			 ll.setDrawingCacheEnabled(true);
    		}
    		else if(i==10)
    		{
    			ll.setBackgroundDrawable(getResources().getDrawable(R.drawable.e11));
    			 ll.setDrawingCacheEnabled(true);
    		}
    		else if(i==11)
    		{
    			ll.setBackgroundDrawable(getResources().getDrawable(R.drawable.e12));
    			 ll.setDrawingCacheEnabled(true);
    		}
    		else if(i==12)
    		{
    			if(interstitial.isLoaded())
    			{
    			interstitial.show();
    			}
    			ll.setBackgroundDrawable(getResources().getDrawable(R.drawable.e13));
    			 ll.setDrawingCacheEnabled(true);
    		}
    		else if(i==13)
    		{
    			ll.setBackgroundDrawable(getResources().getDrawable(R.drawable.e14));
    			 ll.setDrawingCacheEnabled(true);
    		}
    		else if(i==14)
    		{
    			if(interstitial.isLoaded())
    			{
    			interstitial.show();
    			}
    			ll.setBackgroundDrawable(getResources().getDrawable(R.drawable.e15));
    			 ll.setDrawingCacheEnabled(true);
    		}
    		
    	}
    });
    back.setOnClickListener(new View.OnClickListener() 
    {
    	
    	public void onClick(View v) 
    	{
    		// Mirrors the forward clamp: from i=0 a press gives -1 with no change; the next press
    		// resets to 0, shows e1 and may show the interstitial.
    		if(i<0)
    		{
    			i=0;
    		}
    		else{i=i-1;}
    		
    		if(i==0)
    		{
    			if(interstitial.isLoaded())
    			{
    			interstitial.show();
    			}
    			ll.setBackgroundDrawable(getResources().getDrawable(R.drawable.e1));
    			 ll.setDrawingCacheEnabled(true);
    		}
    		else if(i==1)
    		{
    			ll.setBackgroundDrawable(getResources().getDrawable(R.drawable.e2));
    			 ll.setDrawingCacheEnabled(true);
    		}
    		else  if(i==2)
    		{
    			ll.setBackgroundDrawable(getResources().getDrawable(R.drawable.e3));
    			 ll.setDrawingCacheEnabled(true);
    		}
    		else if(i==3)
    		{
    			ll.setBackgroundDrawable(getResources().getDrawable(R.drawable.e4));
    			 ll.setDrawingCacheEnabled(true);
    		}
    		else if(i==4)
    		{
    			ll.setBackgroundDrawable(getResources().getDrawable(R.drawable.e5));
    			 ll.setDrawingCacheEnabled(true);
    		}
    		else if(i==5)
    		{
    			ll.setBackgroundDrawable(getResources().getDrawable(R.drawable.e6));
    			 ll.setDrawingCacheEnabled(true);
    		}	
    		else if(i==6)
    		{
    			ll.setBackgroundDrawable(getResources().getDrawable(R.drawable.e7));
    			 ll.setDrawingCacheEnabled(true);
    		}	
    		else if(i==7)
    		{
    			ll.setBackgroundDrawable(getResources().getDrawable(R.drawable.e8));
    			 ll.setDrawingCacheEnabled(true);
    		}	
    		else if(i==8)
    		{
    			ll.setBackgroundDrawable(getResources().getDrawable(R.drawable.e9));
    			 ll.setDrawingCacheEnabled(true);
    		}
    		else if(i==9)
    		{
    		
    			ll.setBackgroundDrawable(getResources().getDrawable(R.drawable.e10));
    			 ll.setDrawingCacheEnabled(true);
    		}
    		else if(i==10)
    		{
    			ll.setBackgroundDrawable(getResources().getDrawable(R.drawable.e11));
    			 ll.setDrawingCacheEnabled(true);
    		}
    		else if(i==11)
    		{
    			ll.setBackgroundDrawable(getResources().getDrawable(R.drawable.e12));
    			 ll.setDrawingCacheEnabled(true);
    		}
    		else if(i==12)
    		{
    			ll.setBackgroundDrawable(getResources().getDrawable(R.drawable.e13));
    			 ll.setDrawingCacheEnabled(true);
    		}
    		else if(i==13)
    		{
    			ll.setBackgroundDrawable(getResources().getDrawable(R.drawable.e14));
    			 ll.setDrawingCacheEnabled(true);
    		}
    		else if(i==14)
    		{
    			ll.setBackgroundDrawable(getResources().getDrawable(R.drawable.e15));
    			 ll.setDrawingCacheEnabled(true);
    		}
    		
    	}
    });
    // The font is loaded from the app assets; createFromAsset throws if the file is absent.
    final Typeface tf= Typeface.createFromAsset(getAssets(), "fonts/leadcoat.ttf");

    tv2.setTypeface(tf);
    tv3.setTypeface(tf);
    
	tv2.setText("Regards");
    tv3.setText(senderName);
    
    
    tv2.setTextSize(30);
    tv3.setTextSize(30);
    
    
    
  //Implementing sharing
	 sharebutton.setOnClickListener(new View.OnClickListener() 
	 {
		
		// The interstitial check runs before the capture, so an ad may cover the screen while the
		// image is written and the chooser opens.
		public void onClick(View v) 
		{
			if(interstitial.isLoaded())
			{
			interstitial.show();
			}
    		// A null result means the write failed, and the file field may then point to a partial
    		// or stale file, so sharing stops here.
    		if(captureImage()==null)
    		{
    			return;
    		}
       
        //Share the saved image file
      Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
      // This relies on captureImage having just set the file field to the new image.
      Uri screenshotUri = Uri.fromFile(file);

      sharingIntent.setType("image/*");
      sharingIntent.putExtra(android.content.Intent.EXTRA_STREAM, screenshotUri);
      startActivity(Intent.createChooser(sharingIntent, "Share image using"));
		}
	}); 

  
	
}
/**
 * Shows the ad only if it has finished loading; calling show earlier would display nothing.
 */
public void displayInterstitial() {
	   if (interstitial.isLoaded()) {
	      interstitial.show();
	   }
	 }




   /**
    * Draws the card layout into a new bitmap and writes it as a PNG under the external storage
    * root. It returns the file name and leaves the file in the field of the same name, or returns
    * null when the write fails.
    */
   private String captureImage()
  {
	   
	  
	   Calendar cal = Calendar.getInstance();
	  
	    // Needs the layout to be measured: Bitmap.createBitmap throws when the width or height is
	    // zero, for example if called before layout.
	    Bitmap bitmap= Bitmap.createBitmap(ll.getWidth(),ll.getHeight(), Bitmap.Config.ARGB_8888 );
	   // The thumbnail is the same size as the source bitmap, so its dimensions stay equal to the
	   // layout's.
	   bitmap= ThumbnailUtils.extractThumbnail(bitmap, ll.getWidth(),ll.getHeight());
	      Canvas canvas = new Canvas(bitmap);
	    // Renders the layout, with its current background and both text views, onto the bitmap.
	    ll.draw(canvas);
	   
      
    File filepath = Environment.getExternalStorageDirectory();
 
  	 //Create new directory in SDCARD
  	 File dir = new File(filepath.getAbsolutePath() + "/Eid cards/");
  	 // The mkdirs result is not checked. If the folder cannot be made, the failure appears later
  	 // as an exception when the stream opens, and the catch below handles it.
  	 dir.mkdirs();
  	 // The name is "image" plus the current epoch milliseconds plus ".png". Two captures in the
  	 // same millisecond would write the same file.
  	 mImagename="image"+(cal.getTimeInMillis())+".png";
  	  file = new File(dir, mImagename);

  	 try 
  	 {
  	  OutputStream output = new FileOutputStream(file);
  	  try
  	  {
  	  // Quality 100 is ignored for PNG, which is lossless. A false return is turned into an
  	  // exception so that it goes down the same failure path as an I/O error.
  	  if(!bitmap.compress(Bitmap.CompressFormat.PNG, 100, output))
  	  {
  	   throw new IOException("The PNG could not be written");
  	  }
        output.flush();
  	  }
  	  finally
  	  {
        // The finally block closes the stream whether or not compress succeeded.
        output.close();
  	  }
  	  Toast.makeText(this, "Image Saved to SD Card", Toast.LENGTH_SHORT).show();
  	 } 
  	 catch (Exception e) 
  	 {
  	  // Any exception, including a missing storage permission, ends here; the user sees a toast
  	  // and the caller gets null.
  	  e.printStackTrace();
  	  Toast.makeText(this, "Image could not be saved", Toast.LENGTH_SHORT).show();
  	  return null;
  	 }
	return mImagename;

 }

 }
