/*
 * Android host for the game: it sets a fullscreen portrait window, prepares two ad networks,
 * installs the ExtListener the game core uses for ads, store links, toasts and saved settings,
 * then starts MainGame. Back presses need a second tap within four seconds to exit.
 */
package bunny.game.floppy.unicorn;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.Toast;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends AndroidApplication {
	private Handler handler;
	private StartAppAd startAppAd = new StartAppAd(this);
	/**
	 * -1 makes the first back press always fall outside the four-second window.
	 */
	private long lastPressBack = -1l;
	private Game game;
	private Activity activity;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        
        // Created on the UI thread, so posts from it run there even when the game thread calls
        // lockedToast.
        handler = new Handler();
        
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
        mInterstitialAd.setAdListener(new AdListener() {
        	@Override
        	public void onAdClosed(){
        		requestNewInterstitial();
        	}
        });
        requestNewInterstitial();
        
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        // Ad calls are made on the UI thread; the listener methods below do the same because the
        // game calls them from its render thread.
        activity.runOnUiThread(new Runnable() {
        	public void run() {
        		startAppAd.loadAd();
        	}
        });
        
        
        // Assigned before initialize so the listener exists once the game starts creating screens.
        Settings.extListener = new ExtListener() {
			@Override
			public void showStartAppAd() {
        		// About half the calls show a StartApp ad; the rest show the interstitial only if
        		// one has loaded, and otherwise nothing is shown.
        		if(Math.random()>0.5){
        			activity.runOnUiThread(new Runnable() {
	            		public void run() {
	            			startAppAd.showAd();
	            			// Starts loading the next StartApp ad right after showing one.
	            			startAppAd.loadAd();
	            		}
	            	});
        		}else{
	        		activity.runOnUiThread(new Runnable() {
	            		public void run() {
				        	if (mInterstitialAd.isLoaded()) {
				        		mInterstitialAd.show();
				        	}
	            		}
	            	});
        		}
			}
			@Override
			public void moreApp() {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse("market://search?q=pub:"+Config.devName));
				startActivity(i);
			}
			@Override
			public void showApp(){
				startActivity(new Intent(Intent.ACTION_VIEW,
			              Uri.parse("market://details?id=" + getBaseContext().getPackageName())));
			}
			@Override
			public void lockedToast() {
				handler.post(new Runnable() {
	        		public void run() {
	        			Toast.makeText(getApplicationContext(), "Locked", Toast.LENGTH_SHORT).show();
	        		}
	        	});
			}
			@Override
			public Map<String, String> loadSettings() {
				SharedPreferences prefs = activity.getSharedPreferences(Config.settingsKey, MODE_PRIVATE);
		        // Only the level key is read, defaulting to "1" on first run; other saved keys are
		        // not returned.
		        String levelStr = prefs.getString(Config.levelKey, "1");
		        Map<String, String> res = new HashMap<String, String>();
		        res.put(Config.levelKey, levelStr);
		        return res;
			}
			@Override
			public void saveSettings(Map<String, String> keyValues) {
				SharedPreferences prefs = activity.getSharedPreferences(Config.settingsKey, MODE_PRIVATE);
		        SharedPreferences.Editor editor = prefs.edit();
		        for (Map.Entry<String, String> entry : keyValues.entrySet()) {
		        	editor.putString(entry.getKey(), entry.getValue());
		        }
		        // commit writes synchronously, on whichever thread calls saveSettings.
		        editor.commit();
			}
        };
        StartAppAd.showSplash(activity, savedInstanceState);
        
        this.game = new MainGame();
        initialize(game);
    }
	
	InterstitialAd mInterstitialAd;
	private void requestNewInterstitial() {  
    	AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();   
		mInterstitialAd.loadAd(adRequest);
    }
	
	@Override
	public void onBackPressed() {
		// Exits if the last press was at most 4000 ms ago; otherwise records this press and
		// prompts.
		if(System.currentTimeMillis() - this.lastPressBack <= 4000l){
			Toast.makeText(getApplicationContext(), "Exiting...", Toast.LENGTH_SHORT).show();
			if(game != null){
				game.dispose();
			}
			activity.finish();
		}else{
			this.lastPressBack = System.currentTimeMillis();
			Toast.makeText(getApplicationContext(), "Press again to exit.", Toast.LENGTH_SHORT).show();
		}
	}
}
