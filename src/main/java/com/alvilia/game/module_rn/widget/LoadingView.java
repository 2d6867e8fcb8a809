/*
 * Drives a loading screen's progress by writing values and tip texts into a LoadingModel.
 * getLoadingView must be called first, because it creates the model and fills the tip list that
 * every other method reads. start runs an RxTimer whose tick value is used directly as the
 * percentage. Each tick is shown only while the boolean flag for its range is set, and a tick in a
 * range whose flag is off stops the timer. The setSegment methods turn on a range and restart the
 * timer from the last tick seen. Zip download and unzip progress are mapped into 40–60 separately,
 * and loadingComplete jumps to 100 and hides the model.
 */
package com.alvilia.game.module_rn.widget;

import android.content.Context;

import com.alvilia.game.module_rn.R;
import com.alvilia.game.module_rn.model.LoadingModel;

import java.util.ArrayList;
import java.util.List;

public class LoadingView {
    public static final int ZIP_DOWNLOADING=0;
    public static final int ZIP_UNZIPING=1;
    private LoadingModel mLoadingModel;

    /**
     * Replaces any earlier model, so every later progress call goes to the latest returned
     * instance.
     */
    public LoadingModel getLoadingView(Context context) {
        mLoadingModel = new LoadingModel(initLoadingTxt(context), 0);
        return mLoadingModel;
    }

    /**
     * loadTipTxt appends every time it runs, so calling getLoadingView twice doubles the list.
     * Index 0 is still the network-connect text.
     */
    private String initLoadingTxt(Context context) {
        loadTipTxt(context);
        return mTipTxtList.get(0);
    }

    private final List<String> mTipTxtList = new ArrayList<String>();

    private void loadTipTxt(Context context) {
        mTipTxtList.add(context.getResources().getString(R.string.loaidng_connect_network));
        mTipTxtList.add(context.getResources().getString(R.string.loaidng_js_finish));
        mTipTxtList.add(context.getResources().getString(R.string.loaidng_downloading_resource));
        mTipTxtList.add(context.getResources().getString(R.string.loaidng_login));
        mTipTxtList.add(context.getResources().getString(R.string.loaidng_finish));
    }

    /**
     * Maps 0–100 onto ten points. Downloading 50% gives 50/10+40 = 45, and unzipping 100% gives
     * 60. Any other type is ignored.
     */
    public void setLoadingProgress(int type,int percentage,String msg){
        if(type==ZIP_DOWNLOADING){
            showLoadingProgress(percentage/10+40,msg);
        }else if(type==ZIP_UNZIPING){
            showLoadingProgress(percentage/10+50,msg);
        }
    }

    private void showLoadingProgress(int progress, String txt) {
        mLoadingModel.setLoadingProgress(progress, txt);
    }

    private RxTimer mRxTimer;
    private boolean segment_01_09 = true;//查询appid
    private boolean segment_10_19 = false;//RN登录
    private boolean segment_20_29 = false;//查询game信息
    private boolean segment_30_39 = false;//通过appid获取游戏信息
    private boolean segment_60_89 = false;//阶段成完成，加载游戏包
    private boolean segment_90_99 = false;//获取最新用户信息
    private boolean zipLoaded=false;
    /**
     * The tick value starts at delay and rises by one every 100 ms, for 100 ticks. It is shown as
     * the percentage without scaling.
     */
    public void start(long delay) {
        mLoadingModel.setShow(true);
        if (mRxTimer != null) {
            mRxTimer.cancel();
            mRxTimer = null;
        }
        mRxTimer = new RxTimer();
        mRxTimer.interval(delay, 100, 100, new RxTimer.RxAction() {
            @Override
            public void action(long second) {
                int sec = (int) second;
                // Ticks 40–59 match no range, so without the game-load segment they fall to the
                // else branch and stop the timer.
                if (sec <= 9 && segment_01_09) {
                    showLoadingProgress(sec, mTipTxtList.get(0));
                } else if (sec >= 10&&sec <= 19 && segment_10_19) {
                    showLoadingProgress(sec, mTipTxtList.get(1));
                } else if (sec>=20&&sec <= 29 && segment_20_29) {
                    showLoadingProgress(sec, mTipTxtList.get(1));
                } else if (sec>=30&&sec <= 39 && segment_30_39) {
                    // Once setZipLoaded has been called, ticks 30–39 keep the timer running but
                    // push no update. This leaves the zip progress from setLoadingProgress on
                    // screen.
                    if(!zipLoaded){
                        showLoadingProgress(sec, mTipTxtList.get(3));
                    }
                } else if (sec >= 60 && sec <= 89 && segment_60_89) {
                    showLoadingProgress(sec, mTipTxtList.get(3));
                } else if (sec >= 90 && sec <= 99 && segment_90_99) {
                    showLoadingProgress(sec, mTipTxtList.get(4));
                } else if (sec > 99) {
                    if (mRxTimer != null) {
                        mRxTimer.cancel();
                        mRxTimer=null;
                    }
                }else{
                    // A tick in a range whose flag is still off stops the timer. Progress freezes
                    // there until a setSegment call restarts it.
                    if (mRxTimer != null) {
                        mRxTimer.cancel();
                        mRxTimer=null;
                    }
                }
                // Stored even on the tick that cancels, so a restart resumes from that same value
                // rather than from zero.
                tempSecond=second;
            }

            @Override
            public void complete() {

            }
        });
    }
    long tempSecond=0;
    public void setSegment_loginsuc_90_99() {
        this.segment_90_99 = true;
        start(tempSecond);
    }
    public void setSegment_queryAppConfig_01_09() {
        segment_01_09 = true;
        start(tempSecond);
    }

    public void setSegment_loginRN_10_19() {
        this.segment_10_19 = true;
        start(tempSecond);
    }

    public void setSegment_queryGameInfo_20_29() {
        this.segment_20_29 = true;
        start(tempSecond);
    }

    public void setSegment_loginByAppId_30_39() {
        this.segment_30_39 = true;
        start(tempSecond);
    }

    public void setSegment_gameLoad_60_89() {
        this.segment_60_89 = true;
        // Restarts from 60 instead of tempSecond, skipping the 40–59 gap that has no range.
        start(60);
    }
    public void setZipLoaded() {
       this.zipLoaded=true;
    }
    /**
     * 加载完成
     */
    public void loadingComplete() {
        // Uses the model as given by getLoadingView, so this fails if that was never called.
        showLoadingProgress(100, mTipTxtList.get(4));
        mLoadingModel.setVisible(false);
    }


}
