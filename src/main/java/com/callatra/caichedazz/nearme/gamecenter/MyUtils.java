/*
 * Static glue between game button events and ad display. showbutton forwards UnityPlayer messages
 * through he() and se() and maps button names to numeric codes. adkaiguankongzhi turns each code
 * into a banner, native or reward video request, depending on Lock.lockNumber() and, for some lock
 * values, a random roll. Ad and dialog work is posted to the UI thread of
 * UnityPlayer.currentActivity and delegated to static methods on gameActivity. Native ads go
 * through mhandler after a four-second delay. The class also shows the terms and privacy dialog
 * and two button dialogs.
 */
package com.callatra.caichedazz.nearme.gamecenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.heytap.msp.mobad.api.MobAdManager;
import com.nearme.game.sdk.GameCenterSDK;
import com.unity3d.player.UnityPlayer;

import java.util.Timer;
import java.util.TimerTask;

public class MyUtils {
    /**
     * Name of the most recent button passed to showbutton, set after all of its handling.
     */
    public static String lst_btn = "";
    private static MyUtils ins = null;
    public static Button Bt_closegame;
    public static Button Bt_startgame;

    public MyUtils(){

        // Every construction overwrites the shared instance that getInstance returns.
        ins = this;
    }

    public static void showbutton(String buttonname)
    {
        Log.i("I/Unity:IGIG",buttonname);
        // Exactly one of se() or he() runs for every name, including names that nothing below
        // matches.
        if (buttonname.equals("Button_Back"))
        {
            se();
        }
        else
        {
            he();
        }
        // Codes per button: these menu entries give 3, Icon_Portrait gives 3 then 4, Left and
        // Right give 6, Go gives 9, multiplayer gives 10, and Garage gives 2 then 6. For example,
        // with lockNumber 3, Icon_Portrait requests a banner and then a delayed native ad.
        if (buttonname.equals("challenge") || buttonname.equals("career") || buttonname.equals("timeTrial")||buttonname.equals("Button_Gift") || buttonname.equals("Button_Options"))
        {
            adkaiguankongzhi(3);
        }


        if (buttonname.equals("Icon_Portrait"))
        {
            adkaiguankongzhi(3);
            adkaiguankongzhi(4);
        }

        if (buttonname.equals("Button_Right"))
        {
            adkaiguankongzhi(6);
        }
        if (buttonname.equals("Button_Left"))
        {
            adkaiguankongzhi(6);
        }
        if (buttonname.equals("Button_Go"))
        {
            adkaiguankongzhi(9);
        }
        if (buttonname.equals("multiplayer"))
        {
            adkaiguankongzhi(10);
        }

        if (buttonname.equals("Button_Garage"))
        {
            // Garage and Upgrade call he() a second time, after the he() already issued above.
            adkaiguankongzhi(2);
            adkaiguankongzhi(6);
            he();
        }

        if (buttonname.equals("Button_Upgrade"))
        {
            he();
        }
        lst_btn = buttonname;
    }

    public static void ob()
    {

        se();
    }

    public static void mmPlayvideo()
    {
        // Code 5 is handled the same way for lock values 0 to 3: it sets jiangliNumber to 1 and
        // reloads the reward video. Other lock values ignore it.
        adkaiguankongzhi(5);

    }





    public static void Openopposdk()
    {
        Log.i("IGIG", "Openopposdk");
        GameCenterSDK.getInstance().jumpLeisureSubject();
    }


    public static void he()
    {
        Log.i("IGIG", "");
        UnityPlayer.UnitySendMessage("", "","");
    }

    public static void se()
    {
        Log.i("IGIG", "");
        UnityPlayer.UnitySendMessage("", "", "");
    }

    public static void jiangli()
    {
        Log.i("IGIG", "给用户发放奖励");

        // jiangliNumber starts at 0, which sends nothing. Every assignment in this class sets it
        // to 1, so only getjiangli1 is sent from here.
        if (jiangliNumber == 1)
        {
            UnityPlayer.UnitySendMessage("","getjiangli1", "");
        }
        if (jiangliNumber == 2)
        {
            UnityPlayer.UnitySendMessage("","getjiangli2", "");
        }if (jiangliNumber == 3)
        {
            UnityPlayer.UnitySendMessage("","getjiangli3", "");
        }
        if (jiangliNumber == 4)
        {
            UnityPlayer.UnitySendMessage("","getjiangli4", "");
        }if (jiangliNumber == 5)
        {
            UnityPlayer.UnitySendMessage("","getjiangli5", "");
        }



    }


    public static Timer timer1 =new Timer(true);
    public static TimerTask task1;

    public static void yuansheng() {
        // Each call queues its own delayed message, so several calls within four seconds lead to
        // several native ad loads.
        mhandler.sendEmptyMessageDelayed(0, 4000);
    }

    private static int jiangliNumber;
    public static AlertDialog dialog;
    public static TextView tv_terms;
    public static TextView tv_privacy;
    public static View view1;
    public static TextView tv_terms1;
    public static TextView tv_privacy1;
    public static AlertDialog dialog1;

    public static void yinsizhengce()
    {
        Log.i("IGIG","Openopposdk");
        // Dialogs are built and shown on the UI thread, hence runOnUiThread around the whole
        // setup.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final AlertDialog.Builder builder = new AlertDialog.Builder(UnityPlayer.currentActivity);
                builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                builder.setNegativeButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining calls MobAdManager exit, finishes the current activity and
                        // kills the process, so the game does not continue without acceptance.
                        MobAdManager.getInstance().exit(UnityPlayer.currentActivity);
                        UnityPlayer.currentActivity.finish();
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                });
                view1 = View.inflate(UnityPlayer.currentActivity,R.layout.activity_termsmfy,null);
                builder.setView(view1);
                dialog = builder.create();
                // setCancelable(false) blocks back presses and outside taps, leaving the two
                // buttons as the only way out.
                dialog.setCancelable(false);
                dialog.show();

                // The views already exist in the inflated view1, so looking them up after show()
                // still finds them.
                tv_terms = view1.findViewById(R.id.tv_Termsmfy);
                tv_privacy = view1.findViewById(R.id.tv_privacymfy);
                tv_terms.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                tv_privacy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                tv_terms.setMovementMethod(ScrollingMovementMethod.getInstance());

                // 初始化隐私政策dialog
                tv_privacy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens a second non-cancelable dialog over the first. Its button has a
                        // null listener, which AlertDialog still treats as a dismiss. The local
                        // view1 shadows the static field, and dialog1 is shared with the terms
                        // handler, so it holds whichever dialog opened last.
                        final AlertDialog.Builder builder = new AlertDialog.Builder(UnityPlayer.currentActivity);
                        builder.setPositiveButton("", null);
                        View view1 = View.inflate(UnityPlayer.currentActivity,R.layout.privacymfy,null);
                        tv_privacy1 = view1.findViewById(R.id.tv_privacymfy);
                        tv_privacy1.setMovementMethod(ScrollingMovementMethod.getInstance());
                        builder.setView(view1);
                        dialog1 = builder.create();
                        dialog1.setCancelable(false);
                        dialog1.show();
                    }
                });
                tv_terms.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same as the privacy handler but with the termsmfy layout, filling
                        // tv_terms1.
                        final AlertDialog.Builder builder = new AlertDialog.Builder(UnityPlayer.currentActivity);
                        builder.setPositiveButton("", null);
                        View view1 = View.inflate(UnityPlayer.currentActivity,R.layout.termsmfy,null);
                        tv_terms1 = view1.findViewById(R.id.tv_Termsmfy);
                        tv_terms1.setMovementMethod(ScrollingMovementMethod.getInstance());
                        builder.setView(view1);
                        dialog1 = builder.create();
                        dialog1.setCancelable(false);
                        dialog1.show();
                    }
                });
            }
        });
    }



    public static void shoubanner()
    {

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            public void run() {

                // initBanner always runs before loadBanner on each call.
                gameActivity.initBanner();
                gameActivity.loadBanner();
            }
        });
    }

    public static void shipingduihuak()
    {

        UnityPlayer.currentActivity.runOnUiThread(new Runnable(){
            public void run(){


                Log.i("unity", "showInputDialog");


                // Both buttons only log, and AlertDialog dismisses on either one, so the dialog
                // has no further effect. shipingduihuak2 builds the identical dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(UnityPlayer.currentActivity);
                builder.setTitle("");
                builder.setMessage("");
                builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.i("unity", "showInputDialog11");
                    }
                });
                builder.setNegativeButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.i("unity", "showInputDialog1222");

                    }
                });
                builder.show();


            }
        });

    }

    public static void shipingduihuak2()
    {

        UnityPlayer.currentActivity.runOnUiThread(new Runnable(){
            public void run(){


                Log.i("unity", "showInputDialog");


                AlertDialog.Builder builder = new AlertDialog.Builder(UnityPlayer.currentActivity);
                builder.setTitle("");
                builder.setMessage("");
                builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.i("unity", "showInputDialog11");
                    }
                });
                builder.setNegativeButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.i("unity", "showInputDialog1222");

                    }
                });
                builder.show();


            }
        });

    }


  /**
   * The no-argument Handler binds to the Looper of the thread that initializes MyUtils, so that
   * thread needs one. handleMessage ignores msg.what and always requests a native ad.
   */
  public static Handler mhandler = new Handler(){
      @Override
      public void handleMessage(Message msg) {
          super.handleMessage(msg);
          yuansheng2();

      }
  };

    public static void tuichu1()
    {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {

               gameActivity.tuichu();

            }
        });
    }



    public static void shiping1()
    {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            public void run() {

            // Destroy, init and load run in that order on the UI thread each time a reward video
            // is requested.
            gameActivity.destroyVideo();
            gameActivity.initRewardVideoAd();
            gameActivity.loadVideo();

            }
        });

    }


    public static void yuansheng2()
    {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                // Same init-then-load order used for banners.
                gameActivity.initNativeAd();
                gameActivity.loadNativeAd();

            }
        });

    }


    public static MyUtils getInstance() {
        // Lazy creation without locking; the constructor itself also stores ins.
        if (ins == null) {
            ins = new MyUtils();
        }
        System.out.println("gameActivity222222   gameActivitygameActivitygameActivity()");
        return ins;

    }


    public static String gps(String str)
    {
        // Returns its argument unchanged.
        return  str;
    }

    public static void adkaiguankongzhi(int i)
    {
        Log.e("====>", ""+Lock.lockNumber());
        // The value is read once into this local, so the branches below test a single value. At
        // most one branch runs, and values outside 0 to 3 request nothing.
        int lockNumber = Lock.lockNumber();
        Log.i("",""+i);

        Log.i("lockNumber=", "" + lockNumber);
        Log.i("lockNumber11=", "" + Lock.lockNumber());
        // Lock value 0 acts only on code 5 (reward video) and code 11 (native ad).
        if(lockNumber == 0)
        {
            Log.i("000000", "0000000");
            switch (i)
            {
                case 5:
                    jiangliNumber = 1;
                    shiping1();
                    break;
                case 11:
                    yuansheng();
                    break;
            }
        }

        if(lockNumber == 1)
        {
            switch (i)
            {
                case 5:
                    jiangliNumber = 1;
                    shiping1();
                    break;
                case 11:
                    yuansheng();
                    break;
            }
            // roll between 1 and 9 to decide whether an extra ad is shown
            int roll = (int) (Math.random() * 9 + 1);
            // Math.random() is in [0,1), so roll is an int from 1 to 9. Values 1 to 5 pass, so the
            // banner and native codes fire 5 times in 9.
            if(roll == 1 ||roll == 2||roll == 3 ||roll == 5 ||roll == 0||roll == 4 )
            {
                switch (i)
                {
                    case 2:
                        shoubanner();
                        break;
                    case 3:
                        shoubanner();
                        break;
                    case 4:
                        yuansheng();
                        break;
                    case 6:
                        yuansheng();
                        break;
                    case 7:
                        yuansheng();
                        break;
                    case 8:
                        yuansheng();
                        break;
                    case 9:
                        yuansheng();
                        break;
                    case 10:
                        yuansheng();
                        break;
                    case 12:
                        yuansheng();
                        break;
                    case 13:
                        yuansheng();
                        break;

                }
            }
        }
        if(lockNumber == 2)
        {
            switch (i)
            {
                case 5:
                    jiangliNumber = 1;
                    shiping1();
                    break;
                case 11:
                    yuansheng();
                    break;
            }

            int roll = (int) (Math.random() * 9 + 1);
            // Here rolls 1 to 8 pass, 8 chances in 9. For example, Button_Go (code 9) with roll 9
            // shows nothing, while any other roll queues a native ad.
            if(roll == 1 ||roll == 2||roll == 3 ||roll == 5 ||roll == 6||roll == 4||roll == 7||roll == 8 )
            {
                switch (i)
                {
                    case 2:
                        shoubanner();
                        break;
                    case 3:
                        shoubanner();
                        break;
                    case 4:
                        yuansheng();
                        break;
                    case 6:
                        yuansheng();
                        break;
                    case 7:
                        yuansheng();
                        break;
                    case 8:
                        yuansheng();
                        break;
                    case 9:
                        yuansheng();
                        break;
                    case 10:
                        yuansheng();
                        break;
                    case 12:
                        yuansheng();
                        break;
                    case 13:
                        yuansheng();
                        break;
                }
            }
        }

        // Lock value 3 handles every code with no roll: 2 and 3 show a banner, 5 loads a reward
        // video, and the remaining codes queue a native ad.
        if(lockNumber == 3)
        {
            switch (i)
            {
                case 2:
                    shoubanner();
                    break;
                case 3:
                    shoubanner();
                    break;
                case 4:
                    yuansheng();
                    break;

                case 5:
                    jiangliNumber = 1;
                    shiping1();
                    break;
                case 6:
                    yuansheng();
                    break;
                case 7:
                    yuansheng();
                    break;
                case 8:
                    yuansheng();
                    break;
                case 9:
                    yuansheng();
                    break;
                case 10:
                    yuansheng();
                    break;

                case 11:
                    yuansheng();
                    break;
                case 12:
                    yuansheng();
                    break;

                case 13:
                    yuansheng();
                    break;
            }
        }

    }
}
