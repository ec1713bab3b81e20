/*
 * Tracks registered hardware decoders under one lock and uses the count to choose whether a new
 * video view is a hardware-backed VideoDecoder or a GLSurfaceView20. Decoders register with
 * AddHDec once their codec starts and leave with ReleaseHDec, and IsEnableHDec allows another only
 * while the flag is on, the API level is at least Lollipop, and room remains.
 */
package com.lib.decoder;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Build;

import com.video.opengl.GLSurfaceView20;

import java.util.ArrayList;

public class DecoderManaer {
	/**
	 * Cap on registered decoders: with 3 registered, 3+1<=4 allows one more, but with 4 registered
	 * IsEnableHDec returns false.
	 */
	public static int							N_MAX_HDEC_SIZE = 4;
	private static Integer						s_nHDecCount = 0;
	private static boolean						s_bEnableHDec = false;
	private static ArrayList<Object>			s_decObj = new ArrayList();
	private static final Object					s_lock = new Object();
	public static boolean AddHDec(Object obj)
	{
		synchronized (s_lock) {
			// Adding an object that is already listed leaves the count unchanged, and the result
			// is true either way.
			if( s_decObj.contains(obj) == false ){
				s_decObj.add(obj);
				s_nHDecCount += 1;
				System.out.println("dec AddHDec  :" + s_nHDecCount);			
			}
			return true;	
		}
	}
	
	public static synchronized GLSurfaceView CreateVideoShowView(int nUserIndex,Context nContext)
	{
		synchronized (s_lock) {
			if( IsEnableHDec() )
				return new VideoDecoder(nContext);
			return new GLSurfaceView20(nContext);
		}
	}
	
	public static boolean IsEnableHDec()
	{
		synchronized (s_lock) {
			if( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP )
			{
				if( s_bEnableHDec && (s_nHDecCount+1)<=N_MAX_HDEC_SIZE)
					return true;
			}
		}
		return false;
	}
	public static void ReleaseHDec(Object obj)
	{
		synchronized (s_lock) {
			// Objects that were never added are ignored, so the count cannot drop below zero.
			if( s_nHDecCount>0 && s_decObj.contains(obj) ){
				s_nHDecCount -= 1;
				System.out.println("dec ReleaseHDec:" + s_nHDecCount);	
				s_decObj.remove(obj);
			}
		}
	}
	
	public static void ResetHDec()
	{
		synchronized (s_lock) {
			s_nHDecCount = 0;
			s_decObj.clear();
		}
	}
	public static void SetEnableHDec(boolean bEnable)
	{
		synchronized (s_lock) {
			s_bEnableHDec = bEnable;			
		}
	}
}
