/*
 * Static bridge between the native engine and the Java side. Activities call the native methods to
 * start, pause, resume and stop the engine, save or load states and push pad input. The engine
 * calls back into the static Java methods: showNotify for load state, progress and results;
 * statReport and fightReport for the battle network; the audio methods for AudioOutput; and draw
 * for each frame. The path fields and gameName are set by the activity before the engine thread
 * starts, and the getters expose them. Screen size from readScreenSize, the battle flag and the
 * last frame buffer are shared static state.
 */
package cn.elreza.arc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;

import cn.elreza.arc.media.AudioOutput;
import cn.elreza.emulator.EmulatorManager;
import cn.elreza.ko.KOActivity;
import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.bnet.model.CoinInfo;
import cn.elreza.ko.bnet.model.PlayerEntry;
import cn.elreza.ko.log.Logger;

import java.nio.ByteBuffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * FBA模拟器，负责引擎与java层的交互。
 *
 */
public class Emulator
{
    private static final Logger log = Logger.getLogger(KOActivity.class);
    /**
     * Held for the whole of draw, so two callers never swap frameBuffer or use the canvas at the
     * same moment.
     */
    private static Object frameLock = new Object();
    private static SurfaceHolder surfaceHolder;
    /**
     * Last frame given to draw in GL mode; only the reference is stored, not a copy of the pixels.
     */
    private static ByteBuffer frameBuffer;
    /**
     * A 320x240 RGB_565 bitmap at 2 bytes per pixel, so the canvas path needs at least 153,600
     * bytes in the buffer for copyPixelsFromBuffer to fill it.
     */
    static Bitmap frameBitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.RGB_565);
    static Paint bitmapPaint;

    static private boolean useGlRender = true;
    /**
     * Starts at 3, the same value ScalingSettings reports, so the first applyScaling comparison
     * matches unless something has called setScalingMode.
     */
    static private int scalingMode = 3;
    /**
     * 加载路径信息。
     */
    public static  String romsPath;
    public static String dataPath;
    public static String drvsPath;
    public static String gameName;

    private static boolean debugFlag = false;

    /**
     * Defaults used until readScreenSize gets a parsable driver info string.
     */
    private static int screenWidth = 304;
    private static int screenHeight = 224;
    /**
     * Set by fightReport and cleared only by clearBattleActive.
     */
    private static boolean battleActive = false;

    public static int getScalingMode()
    {
        return scalingMode;
    }

    public static void setScalingMode(int scalingMode)
    {
        Emulator.scalingMode = scalingMode;
    }

    /**
     * 提交成绩到战网。
     *
     * @param pType
     * @param pScore
     */
    public static void reportResult(int pType, String pScore)
    {
        // Expects text shaped like {"Stage":n,"Score":[{"P1":a,"P2":b,"P3":c,"P4":d}]}, and keeps
        // only the first Score entry. A missing Stage leaves the stage at 0. Any parse error
        // leaves json null, and then nothing is sent.
        JSONObject json = null;
        JSONArray scores = null;
        int gameStage = 0;
        try
        {
            json = new JSONObject(pScore);
            if (json.has("Stage"))
            {
                gameStage = json.getInt("Stage");
            }
            scores = json.getJSONArray("Score");
            json = scores.getJSONObject(0);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            json = null;
        }
        CoinInfo coinInfo = new CoinInfo();
        coinInfo.reportType.setValue(pType);
        coinInfo.currentLevel.setValue(gameStage);
        // Raw scores for P1 to P4, in player order.
        int[] rank = new int[4];
        coinInfo.players = new PlayerEntry[4];
        for (int i = 0; i < 4; i++)
        {
            coinInfo.players[i] = new PlayerEntry();
        }
        coinInfo.players[0] = new PlayerEntry();
        if (json != null)
        {
            try
            {
                rank[0] = json.getInt("P1");
                rank[1] = json.getInt("P2");
                rank[2] = json.getInt("P3");
                rank[3] = json.getInt("P4");
                // Implausible results end the method here without reporting.
                if (!isValidScore(pType, rank, gameStage))
                {
                    return;
                }
                // Rank is the 1-based position of the score in the descending copy, so tied scores
                // share a rank and a zero score gets rank 0. Example: 8000, 12000, 0, 8000 sorts
                // to 12000, 8000, 8000, 0, which gives ranks 2, 1, 0, 2.
                int[] bubble = sortDescending(rank);
                Log.d("afba emulatar","bubble[0]:" + bubble[0] + " bubble[1]:" + bubble[1] + " bubble[2]:" + bubble[2] + " bubble[3]:" + bubble[3]);
                coinInfo.players[0].score.setValue(rank[0]);
                coinInfo.players[0].rank.setValue(findSlot(rank[0], bubble));
                coinInfo.players[1].score.setValue(rank[1]);
                coinInfo.players[1].rank.setValue(findSlot(rank[1], bubble));
                coinInfo.players[2].score.setValue(rank[2]);
                coinInfo.players[2].rank.setValue(findSlot(rank[2], bubble));
                coinInfo.players[3].score.setValue(rank[3]);
                coinInfo.players[3].rank.setValue(findSlot(rank[3], bubble));
                BattleNetManager.getInstance().sendConfig(coinInfo);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Type 2 always passes. Any other type is rejected when all four scores are 0, when the stage
     * is 6 and every score is at most 65000, or when the stage is 5 or below and every score is at
     * most 5000. Example: stage 3 with 4000, 0, 0, 0 is dropped, but 6000, 0, 0, 0 is kept. Stages
     * above 6 are never filtered by score.
     */
    private static boolean isValidScore(int pType, int[] mRank, int gameStage)
    {
        if (mRank[0] == mRank[1] && mRank[1] == mRank[2] && mRank[2] == mRank[3] && mRank[3] == 0
                && pType != 2)
        {
            return false;
        }
        else if (gameStage == 6 && mRank[0] <= 65000 && mRank[1] <= 65000 && mRank[2] <= 65000
                && mRank[3] <= 65000 && pType != 2)
        {
            return false;
        }
        else if (gameStage <= 5 && mRank[0] <= 5000 && mRank[1] <= 5000 && mRank[2] <= 5000
                && mRank[3] <= 5000 && pType != 2)
        {
            return false;
        }
        return true;
    }

    /**
     * Returns a descending copy of the first four entries and leaves the input unchanged. The
     * input must hold at least four values, or arraycopy throws.
     */
    private static int[] sortDescending(int[] ranks)
    {
        int[] bubbleRanks = new int[4];
        System.arraycopy(ranks, 0, bubbleRanks, 0, 4);
        for (int i = 0; i < bubbleRanks.length - 1; i++)
        {
            for (int j = i + 1; j < bubbleRanks.length; j++)
            {
                if (bubbleRanks[i] < bubbleRanks[j])
                {
                    int temp = bubbleRanks[i];
                    bubbleRanks[i] = bubbleRanks[j];
                    bubbleRanks[j] = temp;
                }
            }
        }
        return bubbleRanks;
    }

    /**
     * Returns the index plus one of the first matching entry, so ties get the earliest slot. A
     * value of 0, or a value that is not found, gives 0.
     */
    private static int findSlot(int value, int[] array)
    {
        if (value == 0)
        {
            return 0;
        }
        int result = 0;
        for (int i = 0; i < array.length; i++)
        {
            if (value == array[i])
            {
                result = i + 1;
                break;
            }
        }
        return result;
    }

    /**
     * jni截屏
     * @param pShotCutPath
     */
    public static native void ScreenShot(String pShotCutPath);
    /**
     * 引擎初始化。
     * @param romPath
     */
    public static native void init(String[] romPath);
    /**
     * 导入引擎所需要的数据。
     * 
     * @param prefsCode
     *            数据的类型。
     * @return
     */
    public static native int extraData(int prefsCode, String pointerData);
    /**
     * 停止引擎线程。
     */
    public static native void emustop();
    /**
     * 将参数传送给游戏引擎。
     */
    public static native void resize(int width, int height, int scale);

    /**
     * 查询游戏是否处于暂停状态。
     *
     * @return 1 表示已暂停。
     */
    public static native int ispaused();

    /**
     * 保存游戏进度
     *
     * @param pSlot
     */
    public static native void statesave(int pSlot);

    /**
     * 加载游戏进度
     *
     * @param pSlot
     */
    public static native void stateload(int pSlot);

    /**
     * 暂停游戏
     */
    public static native void pauseemu();

    /**
     * 继续游戏
     */
    public static native void resumeemu();

    /**
     * 设置摇杆的手柄数据。
     *  @param playerIndex
     * @param padData
     */
    public static native void setPadData(int playerIndex, long padData);

    /**
     * 启动游戏线程
     *
     * @param argc
     * @param romList
     * @return
     */
    public static native int runGame(int argc, long romList, int scaling, int start1_2Same, int fpsLevel, int channel, int overlay);

    /**
     * Undocumented engine call; pAction is passed straight through.
     */
    public static native int restart(int pAction);

    /**
     * 设置frameskip
     *
     * @param skip
     */
    public static native void setfskip(int skip);

    /**
     * 回调函数
     *
     * @param pType
     * @param pMessage
     * @param pProgress
     */
    public static void showNotify(int pType, String pMessage, int pProgress)
    {
        Log.d("aFBA-DEBUG", "showNotify, state:" + pType + " pMessage: " + pMessage + " pProgress:" + pProgress);
        // Codes not listed here are ignored.
        switch (pType)
        {
            // Code 3 sets the manager state to 0, and code 10 (load complete) sets it to 1.
            case 3:
                EmulatorManager.getInstance().setState(0);
                break;
            case 4:
                FBAEmulatorActivity.showProgress(pProgress, pMessage);
                break;
            case 10:
                //加载完成
                Log.d("aFBA-DEBUG", "loadComplete 1");
                EmulatorManager.getInstance().setState(1);
                break;
            // For code 11 the progress argument is used as the report type.
            case 11:
                Log.d("aFBA-DEBUG", "pProgress :" + pProgress + " pMessage:" + pMessage);
                reportResult(pProgress, pMessage);
                break;
            // Code 12 always reports as type 2, which isValidScore never rejects.
            case 12:
                Log.d("aFBA-DEBUG", "pProgress :" + pProgress + " pMessage:" + pMessage);
                reportResult(2, pMessage);
                break;
        }
    }

    /**
     * 上报统计数据。
     *
     * @param pBuffer
     */
    public static void statReport(String pBuffer)
    {
        // Null or empty text is not sent.
        if (!TextUtils.isEmpty(pBuffer))
        {
            BattleNetManager.getInstance().sendMessage(pBuffer);
        }
    }

    public static native int getUdpPing(int pType);

    public static native void stopUDP(int pAction);

    /**
     * 模拟器对战状态发生变化的时候，调用此函数。
     *
     * @param pAction
     */
    public static void fightReport(int pAction)
    {
        Log.d("BattleNetEngine", "BattleNetEngine Emulator fightReport : " + pAction);
        // The battle flag stays true after this until clearBattleActive runs.
        BattleNetManager.getInstance().leaveGame(pAction);
        battleActive = true;
    }

    public static String getRomsPath()
    {
        return romsPath;
    }

    public static String getDataPath()
    {
        return dataPath;
    }

    public static String getDrvsPath()
    {
        return drvsPath;
    }

    /**
     * 加载音频头
     *
     * @param sampleRate
     * @param monoStereo
     */
    public static void audioOpen(int sampleRate, boolean monoStereo)
    {
        Log.d("aFBA-DEBUG", "audio open rate:" + sampleRate + " stereo:" + monoStereo);
        AudioOutput.open(sampleRate, monoStereo);
    }

    /**
     * 写入数据到stream
     *
     * @param data
     * @param bytes
     */
    public static void audioWrite(byte[] data, int bytes)
    {
        AudioOutput.write(data, bytes);
    }

    /**
     * 关闭AudioTrack
     */
    public static void audioClose()
    {
        Log.d("aFBA-DEBUG", "audio close");
        AudioOutput.close();
    }

    /**
     * 清除对战标志。
     */
    public static void clearBattleActive()
    {
        battleActive = false;
    }

    public static boolean isBattleActive()
    {
        return battleActive;
    }

    /**
     * 从模拟器中读取游戏景框大小。
     */
    public static void readScreenSize()
    {
        // Driver info is comma-separated: fields 0 and 1 are dimensions, and field 3 set to 1
        // swaps them. Example: "320,240,0,1" gives width 240 and height 320. Up to three tries are
        // made, 10 ms apart, while the engine returns null. A parse error keeps the previous size
        // and also ends the loop, because the string was not null.
        String szInfo = null;
        int i = 3;
        do
        {
            szInfo = getDrvInfo(gameName);
            if (szInfo != null)
            {
                try{
                    String[] infors = szInfo.split(",");
                    int flags = Integer.parseInt(infors[3]);
                    if(flags == 1) {
                        screenHeight = Integer.parseInt(infors[0]);
                        screenWidth = Integer.parseInt(infors[1]);
                    }else {
                        screenWidth = Integer.parseInt(infors[0]);
                        screenHeight = Integer.parseInt(infors[1]);
                    }
                }catch(Exception pE){
                }
            }
            Log.d("vsglsurface onMeasure", "onMeasure");
            i--;
            try
            {
                Thread.sleep(10);
            }
            catch (InterruptedException e)
            {

            }

        } while (szInfo == null && i > 0);
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static void draw(ByteBuffer pBuffer)
    {
        synchronized (frameLock)
        {
            // GL mode only keeps the buffer and asks the surface to render. The canvas branch
            // draws the frame at once.
            if (useGlRender)
            {
                frameBuffer = pBuffer;
                FBAEmulatorActivity.surface.requestRender();
            }
            else
            {
                // Without a holder the frame is dropped.
                if (surfaceHolder == null)
                    return;

                Canvas canvas = surfaceHolder.lockCanvas();
                // Rewinding makes copyPixelsFromBuffer read from position 0 even if the buffer was
                // read before.
                pBuffer.rewind();
                frameBitmap.copyPixelsFromBuffer(pBuffer);
                canvas.drawBitmap(frameBitmap, 0, 0, bitmapPaint);
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * 读取游戏驱动信息（逗号分隔）。
     * @return
     */
    public static native String getDrvInfo(String pGameName);

    public static native void  drawGL();
}
