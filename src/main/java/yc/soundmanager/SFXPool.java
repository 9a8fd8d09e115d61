/*
 * Plays short effects through one SoundPool, keyed by game sound ids registered with addSfx.
 * Playback is gated by the enabled flag, and disabling stops the recorded streams.
 */
package yc.soundmanager;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.yc.framework.core.YiCaiGameActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SFXPool {
	private SoundPool soundPool=null;
	private HashMap soundIds;
	/**
	 * Each play replaces the entry for its sound id, so disabling stops only the latest stream of
	 * each sound.
	 */
	private HashMap streamIds = new HashMap();
	int volume;
	boolean enabled = true;
	public boolean isEnable(){
		return enabled;
	}
	public void setEnable(boolean b){
		enabled = b;
		if(!b){
			Iterator it = streamIds.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry entry = (Map.Entry) it.next();
				int streamId = ((Integer)entry.getValue()).intValue();
				soundPool.stop(streamId);
			}
		}
	}
	public SFXPool()
	{
		// Up to 8 effects can sound at once.
		soundPool = new SoundPool(8,AudioManager.STREAM_MUSIC,100);
		soundIds = new HashMap();
		YiCaiGameActivity.instance.getSystemService(Context.AUDIO_SERVICE);
	}
	public void addSfx(int resID,int soundId)
	{
		soundIds.put(new Integer(soundId),new Integer(soundPool.load(YiCaiGameActivity.instance, resID, 1)));
		
	}
	public void playSfx(int soundId,int loop)
	{
		if(enabled)
		{
			volume = SoundController.getVolume();
			
			// The id must have been registered by addSfx, or the null lookup throws. loop 1 plays
			// once, and loop 0 becomes -1, which repeats until stopped.
			streamIds.put(new Integer(soundId),new Integer(soundPool.play(((Integer)soundIds.get(new Integer(soundId))).intValue(), volume, volume, 1, loop-1, 1)));
		}
	}
	public void release()
	{		
		// The pool is null afterwards, so no other method may be called.
		soundPool.release();
		soundPool=null;
		soundIds.clear();
		streamIds.clear();
	}
}
