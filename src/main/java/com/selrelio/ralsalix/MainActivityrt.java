/*
 * Hosts the libGDX game GMain inside a full-screen Android activity and bridges the game to
 * Android UI and to the SGUnity SDK. Lifecycle callbacks are forwarded to the static unity
 * instance, and the static flags isOnRestart and finished make a later onCreate either finish at
 * once or exit the process. Game code reaches the UI through static entry points such as
 * getDialog(what), which post to diloghandler so dialogs are built on the main thread. Those entry
 * points use the static me, so they only work after onCreate has set it. The player-name and
 * activation-code dialogs write their results into GPlayData and persist them with
 * GRecord.writeRecord.
 */
package com.selrelio.ralsalix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.multidex.MultiDex;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.utils.StreamUtils;
import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.core.util.GMessage;
import com.selrelio.ultramanfly.core.util.GRes;
import com.selrelio.ultramanfly.core.util.GSecretUtil;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.scene.GetName;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.MainMenuScreen;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.myUi.KaiJi;
import com.selrelio.ultramanfly.myUi.RankUpScreen;
import com.selrelio.ultramanfly.myUi.WorldRankList;
import com.sg.brironor.pay.UnityInitCallback;
import com.sg.brironor.pay.UnityLoginCallback;
import com.sg.brironor.unity.SGUnity;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

public class MainActivityrt extends AndroidApplication {
    /**
     * The current activity instance, used by every static helper to build dialogs, toasts and
     * intents; it is null until onCreate's normal branch runs.
     */
    static MainActivityrt me;

    public static String songgeChannel = "";

    /**
     * Set by onDestroy; the next onCreate that finds it true, with isOnRestart false, calls
     * System.exit.
     */
    static boolean finished = false;
    /**
     * Set by onStop and checked first in onCreate, so a recreated activity takes the restart
     * branch before finished is even looked at.
     */
    static boolean isOnRestart = false;
    /**
     * When false, onResume reports a failure through GMessage.fail() before resuming.
     */
    static boolean isClickBlack = true;
    static boolean isHaveDx;
    static int simId = -1;

    public FrameLayout.LayoutParams params;

    /**
     * Overlay container stacked above the game view; its layout params start with height 0.
     */
    public static FrameLayout blank;

    public int w;
    public int h;

    /**
     * Static so that it outlives a single activity instance; the restart branch of onCreate uses
     * it through onRestart without creating a new one.
     */
    public static SGUnity unity;

	NoticeDilog noticeDilog;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // A second onCreate after onStop ends up here: it clears the flag, finishes this instance
        // and forwards onRestart to the existing SDK object.
        if (isOnRestart) {
            System.out.println("=======onCreate_onRestart======");
            super.onCreate(savedInstanceState);
            isOnRestart = false;
            finish();
            onRestart();
        } else {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Reached after the activity was destroyed; the flag is cleared and the process is
            // terminated.
            if (finished) {
                finished = false;
                System.exit(0);
                Intent i = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                startActivity(i);
            } else {
                super.onCreate(savedInstanceState);
                // Must be set before initChargingConfig, NoticeDilog and the SDK setup, because
                // the static helpers they may use go through me.
                me = this;
                initChargingConfig();

				noticeDilog = new NoticeDilog();
				// GMain.dialog has to be assigned here because the version read just below goes
				// through it.
				GMain.dialog = noticeDilog;

				AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
				try {
					MainMenuScreen.version = GMain.dialog.getVersion();
					ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
				} catch (NameNotFoundException e) {
					e.printStackTrace();
				}

                // The SDK object must exist before onStart and onResume run, since those lifecycle
                // forwarders call it without a null check.
                unity = new SGUnity(this, new UnityInitCallback() {
                    @Override
                    public void success() {

                    }

                    @Override
                    public void fail(String s) {

                    }
                });
                unity.onCreate();
                unity.init();
                unity.login(new UnityLoginCallback() {
                    @Override
                    public void loginFinish() {

                    }
                });

				// Fallback used if the package lookup below throws; otherwise the installed
				// versionName replaces it.
				GameMain.version = "1.0.0";
				try {
					GameMain.version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
				} catch (NameNotFoundException e) {
					e.printStackTrace();
				}

                noticeDilog.initSDK();
                // The game view comes first in the FrameLayout and the blank overlay is added
                // after it, so the overlay is drawn on top.
                View gameView = initializeForView(new GMain(), cfg);
                FrameLayout layout = new FrameLayout(this);
                FrameLayout.LayoutParams gameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layout.addView(gameView, gameParams);
                blank = new FrameLayout(this);
                params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0);
                // Screen size in pixels, kept in public fields for other code to use.
                w = getWindowManager().getDefaultDisplay().getWidth();
                h = getWindowManager().getDefaultDisplay().getHeight();
                params.setMargins(0, 0, 0, 0);
                blank.setLayoutParams(params);
                layout.addView(blank);

                setContentView(layout);
            }
        }
    }

    public static String getSonggeChannel() {
        return songgeChannel;
    }

    /**
     * Scans every installed package for one whose name equals this app's own package name and
     * returns true on the first match. The flag 64 is the value of PackageManager.GET_SIGNATURES.
     */
    private static boolean checkApplication() {
        final Context context = MainActivityrt.me;
        boolean havePack = false;
        ApplicationInfo localApplicationInfo = context.getApplicationInfo();
        String packageName = localApplicationInfo.packageName;
        PackageManager packageManager = ((Activity) context).getPackageManager();
        List<PackageInfo> list = packageManager.getInstalledPackages(64);
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            PackageInfo packageInfo = (PackageInfo) iterator.next();
            String str = packageInfo.packageName;
            if (!str.equals(packageName))
                continue;
            havePack = true;
            break;
        }
        return havePack;
    }

    void initTD() {
    }

    private void initChargingConfig() {
    }

    /**
     * Reads songgeChannel.txt through GRes as a properties file. It returns the "songgeChannel"
     * value, or null if the key is missing or loading failed, and the stream is closed in finally
     * either way.
     */
    public static String getChannel() {
        System.out.println("MainActivity.getChannel()");
        String name = "songgeChannel.txt";
        InputStream inStream = GRes.openFileHandle(name).read();
        Log.i("zx", "ReadConfig.readConfig()" + inStream);
        Properties pps = new Properties();
        try {
            pps.load(inStream);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            StreamUtils.closeQuietly(inStream);
        }
        return pps.getProperty("songgeChannel");

    }

    public static void TDPost(int coins) {
    }

    /**
     * The back key is handled in onKeyDown instead, so the default finish-on-back never runs.
     */
    @Override
    public void onBackPressed() {
        // do nothing.
    }

    /**
     * MultiDex is installed here so that classes in secondary dex files can load before onCreate
     * runs.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event counts, because key repeats are excluded. The back key is
		// always consumed, so the framework never handles it.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			if(!"baidu".equals(unity.getName()))AppUtil.checkInfo(me);

            // An exit prompt appears only outside the game screen and while KaiJi.downBack is set.
            // GameMain.isExit decides between the SDK's exit flow and the in-game exit dialog.
            if (!CommonUtils.isInGameScreen()){
                if(KaiJi.downBack){
                    if (GameMain.isExit ) {
                        noticeDilog.exit();
                    }else{
                        GUITools.exitDialog(0);
                    }
                }
            }
			return true;
		} else {
		    return super.onKeyDown(keyCode, event);}
	}

    /**
     * Shared so that Toast() can cancel the previous message before showing the next.
     */
    static Toast toast;

    protected void onResume() {

        if (simId == 0) {
        }
        // This check runs before super.onResume, so the failure is reported before the framework
        // and the SDK resume.
        if (!isClickBlack) {

            GMessage.fail();

        }

        super.onResume();
        unity.onResume();

    }

    @Override
    protected void onPause() {
        unity.onPause();
        super.onPause();
    }




    @Override
    protected void onStart() {
        super.onStart();
        unity.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unity.onStop();
        // Makes the next onCreate of this class take the restart branch.
        isOnRestart = true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        unity.onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        unity.onRestart();
    }

    protected void onDestroy() {
        // onStop already set isOnRestart, so the next onCreate takes the restart branch first;
        // finished only triggers the exit on the onCreate after that.
        finished = true;
        super.onDestroy();
        unity.onDestroy();
    }

    public static void getDialog(int cameFrom, String msg) {

    }

    /**
     * Created during construction on the main thread, so it runs on the main looper and lets
     * getDialog(what) from the game thread build Android dialogs safely. Codes 0, 1 and 3 show
     * about(), 2 send(), 4 exitDialog(), 5 Toast(), 6 the activation-code dialog and 7 the name
     * dialog; 8 to 10 do nothing.
     */
    Handler diloghandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 0)
                about();
            if (msg.what == 1)
                about();
            if (msg.what == 2)
                send();
            if (msg.what == 3)
                about();
            if (msg.what == 4)
                exitDialog();
            if (msg.what == 5)
                Toast();
            if (msg.what == 6)
                getActivitionCode();
            if (msg.what == 7)
                setName();
            if (msg.what == 8)
                ;
            if (msg.what == 9)
                ;
            if (msg.what == 10)
                ;

        }

        // The dialog cannot be cancelled and opens prefilled with GetName.getName().
        private void setName() {
            AlertDialog.Builder builder = new AlertDialog.Builder(me);
            builder.setTitle("\u8bf7\u8f93\u5165\u6635\u79f0\uff1a");
            final EditText editText = new EditText(me);
            editText.setText(GetName.getName());
            builder.setCancelable(false);
            builder.setView(editText);
            builder.setPositiveButton("\u786e\u5b9a",
                    new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            // Clearing mShowing keeps the dialog open until a valid name is accepted
                            Field field = null;
                            try {
                                // AlertDialog dismisses itself after a button click; with mShowing
                                // false that dismiss does nothing. If the field lookup fails,
                                // field stays null and the restore below is skipped.
                                field = dialog.getClass().getSuperclass()
                                        .getDeclaredField("mShowing");
                                field.setAccessible(true);
                                field.set(dialog, false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            String name = editText.getText().toString()
                                    .trim();
                            if (name.equals("") || name == null) {
                                Toast.makeText(me, "\u8bf7\u8f93\u5165\u540d\u79f0",
                                        Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Characters are checked before length, so "ab_c" is rejected at '_'
                            // and a valid 12-character name such as "abcdefghijkl" passes this
                            // loop and is then rejected by the limit of 11.
                            for (int i = 0, n = name.length(); i < n; i++) {
                                char c = name.charAt(i);
                                if (((c >= '0') && (c <= '9')) || ((c >= 'a') && (c <= 'z')) || ((c >= 'A') && (c <= 'Z'))) {

                                } else {
                                    Toast.makeText(me, "\u540d\u79f0\u4e0d\u5408\u6cd5",
                                            Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                            if (name.length() > 11) {
                                Toast.makeText(me, "\u540d\u79f0\u8fc7\u957f\u3002",
                                        Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (field != null)
                            try {
                                // Restores the showing state so that the dismiss just below really
                                // closes the dialog.
                                field.set(dialog, true);
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                            // The name is saved, persisted by writeRecord, and then the open rank
                            // screen is refreshed; WorldRankList takes priority over RankUpScreen.
                            GPlayData.setUserName(name);
                            dialog.dismiss();
                            GRecord.writeRecord(0, null);
                            Gdx.app.postRunnable(new Runnable() { // scene2d work belongs on the GL thread
                                public void run() {
                            if (WorldRankList.me != null) {
                                WorldRankList.me.init();
                            } else if (RankUpScreen.me != null) {
                                RankUpScreen.me.init();
                            }
                                }
                            });
                        }
                    });
            builder.setNegativeButton("\u968f\u673a\u53d6\u540d",
                    new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                // Keeps the dialog open while the text box is refilled with
                                // another GetName.getName() result.
                                Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                                field.setAccessible(true);
                                field.set(dialog, false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            editText.setText(GetName.getName());
                        }
                    });
            builder.create();
            builder.show();
        }
    };

    public static void Toast() {
        // Cancelling the previous toast makes a new message replace it at once instead of waiting
        // in the queue.
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        toast = Toast.makeText(me, NoticeDilog.toastInfo,
                NoticeDilog.time);
        toast.show();
    }

    /**
     * Confirmation dialog: the positive button reports success through GMessage.sendSuccess(). The
     * negative button has an empty listener and relies on AlertDialog's own dismiss after a click.
     */
    static protected void send() {
        AlertDialog.Builder builder = new AlertDialog.Builder(me);
        builder.setMessage("\u786e\u5b9a\u53d1\u9001\uff1f");
        builder.setTitle("\u53d1\u9001\u6846");
        builder.setPositiveButton("\u786e\u5b9a",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        GMessage.sendSuccess();
                        dialog.dismiss();
                    }
                });

        builder.setNegativeButton("\u8fd4\u56de",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        builder.create();
        builder.show();
    }

    static protected void help() {

    }

    /**
     * Static entry for game code; it throws NullPointerException if me has not been set by
     * onCreate yet.
     */
    static public void getDialog(int what) {
        me.diloghandler.sendMessage(me.diloghandler
                .obtainMessage(what));
    }

    /**
     * Static information dialog with a single button that dismisses it.
     */
    static public void about() {
        AlertDialog.Builder builder = new AlertDialog.Builder(me);
        builder.setMessage("\u5f00\u53d1\u5546:\u793a\u4f8b\u5f00\u53d1\u5de5\u4f5c\u5ba4\n\u5ba2\u670d\u7535\u8bdd:010-55501234\n\u5ba2\u670d\u90ae\u7bb1\uff1aservice@mail.example");
        builder.setTitle("\u5173\u4e8e");
        builder.setNegativeButton("\u8fd4\u56de", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create();
        builder.show();
    }

    static public void exitDialog() {

    }

    /**
     * Returns the index of the first prefix group that the subscriber ID starts with, or -1 if
     * none matches or the ID is null. For example, an ID beginning "46003" matches group 1 and
     * returns 1. Groups are tried in order, and the first match wins.
     */
    int getOperatorId() {


        TelephonyManager telManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String imsi = telManager.getSubscriberId();

        if (imsi != null) {
            String[][] startWithStrings = new String[][]{
                    {"46000", "46002", "46007", "898600"},
                    {"46003", "46005"},
                    {"46001", "46006", "46009"}
            };
            for (int i = 0; i < startWithStrings.length; i++) {
                for (int j = 0; j < startWithStrings[i].length; j++) {
                    if (imsi.startsWith(startWithStrings[i][j])) {
                        return i;
                    }
                }
            }
            return -1;
        }
        return -1;
    }

    private void initSimIdAtIMSI() {
        ChargingConfig.xinshou_gift = true;
    }

    /**
     * Sets isSiWang, then turns on xinshou_gift through initSimIdAtIMSI.
     */
    void init() {
        ChargingConfig.isSiWang = true;
        initSimIdAtIMSI();
    }

    /**
     * True only when the SIM state is SIM_STATE_READY; any exception, or any other state, gives
     * false.
     */
    private static boolean checkSim() {
        boolean sim = false;
        try {
            TelephonyManager tm = (TelephonyManager) me.getSystemService(Context.TELEPHONY_SERVICE);
            if (TelephonyManager.SIM_STATE_READY == tm.getSimState()) {
                sim = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return sim;
    }

    /**
     * The last send flag seen by loopGetSendStaus, used to log only when the flag changes.
     */
    private static boolean isSend = false;

    // Reads the SMS purchase SDK's internal send flag by reflection
    public void loopGetSendStaus(int iTimes) throws Exception {
        boolean sendState = false;
        // Any reflection failure is swallowed, so sendState stays false and isSend is compared
        // against false.
        try {
            Class cls = Class.forName("mm.sms.purchasesdk.e");
            Field field = cls.getDeclaredField("b");
            field.setAccessible(true);
            sendState = (Boolean) field.get(null);
        } catch (Exception e) {
        }

        if (isSend != sendState) {
            isSend = sendState;
            System.out.println(sendState + " #############################  " + isSend);
        }

    }

    public static void moreGame() {


    }

    /**
     * Opens the URL with ACTION_VIEW; if no installed app handles it, startActivity throws
     * ActivityNotFoundException.
     */
    public static void IntentUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(url));
        me.startActivity(intent);
    }


    public void getActivitionCode() {
        AlertDialog.Builder builder = new AlertDialog.Builder(me);
        builder.setTitle("\u8bf7\u8f93\u5165\u6fc0\u6d3b\u7801\uff1a");
        final EditText editText = new EditText(me);
        builder.setCancelable(false);
        builder.setView(editText);
        builder.setPositiveButton("\u786e\u5b9a",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                        String str = editText.getText().toString();

                        // The trimmed text is what gets validated, so input made only of spaces
                        // counts as empty.
                        String name = editText.getText().toString()
                                .trim();
                        if (name.equals("") || str == null) {
                            Toast.makeText(me, "\u8bf7\u8f93\u5165\u6fc0\u6d3b\u7801\uff01",
                                    Toast.LENGTH_SHORT).show();

                            return;
                        }
                        // A negative result from checkNum means the code is invalid. A
                        // non-negative value identifies the gift, and isGiftGet/setGiftGet track
                        // whether it was already redeemed.
                        int codeEffect = GSecretUtil.checkNum(name);
                        if (codeEffect < 0) {
                            Toast.makeText(me, "\u6fc0\u6d3b\u7801\u4e0d\u6b63\u786e\uff01",
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            if (GSecretUtil.isGiftGet(codeEffect)) {
                                Toast.makeText(me, "\u6fc0\u6d3b\u7801\u5df2\u5151\u6362\uff01",
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                // Codes with codeEffect % 5 == 2 grant the bundle twice, once here
                                // and once below. For example, codeEffect 7 gives bomb +2, shield
                                // +2 and crystal +9776, while codeEffect 8 gets only the single
                                // grant below.
                                if (codeEffect % 5 == 2) {
                                    Toast.makeText(me, "\u5151\u6362\u6210\u529f\uff01\u83b7\u5f97\u5fc5\u6740X2\u62a4\u76feX2\u5b9d\u77f3X9776",
                                            Toast.LENGTH_SHORT).show();
                                    getDuihuanLibao();
                                } else {
                                    Toast.makeText(me, "\u5151\u6362\u6210\u529f\uff01\u83b7\u5f97\u5fc5\u6740X1\u62a4\u76feX1\u5b9d\u77f3X4888",
                                            Toast.LENGTH_SHORT).show();
                                }
                                // The code is marked as redeemed before the record is written, so
                                // the redemption is saved together with the rewards.
                                GSecretUtil.setGiftGet(codeEffect);
                                GSound.playSound("planebigtosmall.ogg");
                                me.getDuihuanLibao();

                                GRecord.writeRecord(0, null);
                                dialog.dismiss();
                            }
                        }
                    }
                });
        builder.setNegativeButton("\u53d6\u6d88",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create();
        builder.show();
    }

    /**
     * One redemption bundle: one bomb, one shield and 4888 crystals added to the current totals.
     */
    void getDuihuanLibao() {
        GPlayData.setBomb(GPlayData.getBomb() + 1);
		GPlayData.setShield(GPlayData.getShield() + 1);
		GPlayData.addCrystal(4888);
    }

	/**
	 * ACTION_DIAL opens the dialer with the number already filled in; the user still has to place
	 * the call.
	 */
	public void kefu() {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:01055501234"));
		me.startActivity(intent);
	}

}
