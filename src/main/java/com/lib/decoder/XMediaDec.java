/*
 * Wraps an Android MediaCodec decoder for AVC or HEVC, with a static table of up to 16 instances
 * addressed by slot index. A caller reserves a slot with NewDecoder and then feeds frames through
 * Decode, which copies decoded YUV into a reused byte array and fills pInfo, or through InputData,
 * which renders straight to a SurfaceTexture. Each call first passes the frame params through
 * RefreshParams, which holds input back until a qualifying frame arrives and closes the codec when
 * the size changes. The codec is built lazily by InitMediaDec and registered with DecoderManaer,
 * so the hardware count follows its life until CloseDec or DestoryDecoder.
 */
package com.lib.decoder;

import android.annotation.SuppressLint;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.util.Log;
import android.view.Surface;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * @ Desc 	: Android Media codec
 */
@SuppressLint("NewApi")
public class XMediaDec 
{	
	/**
	 * Status codes are returned or stored in pInfo[0]. A failed start is stored as -1+-1000=-1001,
	 * while a trial that produced no output ends as -4+-1000=-1004.
	 */
	public static final int E_DEC_OK				= 0;
	public static final int E_DEC_ERROR_START		= -1;
	public static final int E_DEC_ERROR_GET_INPUT	= -2;
	public static final int E_DEC_ERROR_INPUT		= -3;
	public static final int E_DEC_ERROR_OUTPUT		= -4;
	public static final int E_DEC_ERROR_INIT		= -1000;
	
	static final String TAG = "DEC_LOG";
	final static int N_MAX_DECODER_SIZE		= 16 ;	
	static XMediaDec[] s_dec = new XMediaDec[N_MAX_DECODER_SIZE] ;
	
	/**
	 * nDecIndex must be a slot handed out by NewDecoder that has not been destroyed yet.
	 */
	static public byte[] Decode(int nDecIndex,int[] pInfo,int[] params,byte[] pIn )
	{
		return s_dec[nDecIndex].Decode(pInfo, params, pIn);
	}

	private MediaCodec 					_dec = null; 
	private ByteBuffer[] 				_inputBuffers = null;
	private ByteBuffer[] 				_outBuffers = null;
	private MediaCodec.BufferInfo 		_outBufInfo 	= new MediaCodec.BufferInfo();	
	private int 						_nWidth 		= 0;
	private int 						_nHeight 		= 0;	
	private SFrameInfo					_frameInfo 		= new SFrameInfo();
	/**
	 * Set when RefreshParams sees a frame with positive size and params[1]==1, params[2]==0. It is
	 * cleared on close or on an input stall, so decoding pauses until such a frame comes again.
	 */
	private boolean 					_bFoundIFrame 	= false;
	int									_nDecType		= -1;
	byte[] 								_pOutBuf 		= null;
	int 								_nDecFrameCount	= 0;
	int 								_nFrameRate     = 25;
	/**
	 * Set to 1 for planar output and 0 for semi-planar or flexible output. It is set to -1 when
	 * the format is not recognized.
	 */
	int 								_nColorFormat   = 0;
	/**
	 * These hold the output size reported by the codec. Zero means the output format has not been
	 * read since the last close.
	 */
	int 								_nKeyWidth		= 0;
	int 								_nKeyHeight		= 0;
	private SurfaceTexture				_videoTexture	= null;
	@SuppressLint("NewApi")
	public XMediaDec()
	{		
		System.out.println("decoder new XMediaDec");
	}
	
	public void SetSurfacTexture(SurfaceTexture videoTexture)
	{
		_videoTexture = videoTexture;
	}
	
	public int GetWidth()
	{
		return _nWidth;
	}
	
	public int GetHeight()
	{
		return _nHeight;
	}
	
	/**
	 * Flush and stop run before release, and release sits in finally so it still runs if stop
	 * throws. Unregistering then lowers DecoderManaer's count. With _dec null, the next Decode or
	 * InputData rebuilds the codec.
	 */
	public void CloseDec()
	{
		if( _dec == null )
			return ;
		try {
			_inputBuffers = null;
			_outBuffers = null;
			_outBufInfo = null;
			try {
				_dec.flush();
				_dec.stop();
			} finally {
				_dec.release();
			}
		}catch (Exception e) {
			e.printStackTrace(); 
		}
		_dec = null;
		_bFoundIFrame = false;	
		_nKeyWidth	= 0;
		_nKeyHeight	= 0;
		DecoderManaer.ReleaseHDec(this);	
	}
	
	private int DequeueInputData(byte[] pIn)
	{
		// The timeout is in microseconds, so this waits up to 400 ms for a free input buffer.
		int inIndex = _dec.dequeueInputBuffer(400000);
		if(inIndex<0)
		{
			// On a stall, pending output is drained and dropped, and input restarts only from the
			// next qualifying frame.
			while( true ){   
				int outIndex = _dec.dequeueOutputBuffer(_outBufInfo, 0);
				if(outIndex<0)
					break;
				_dec.releaseOutputBuffer(outIndex, false);						
			}
			_bFoundIFrame = false;//应为,所以解码后的数据要丢弃;
			return E_DEC_ERROR_INPUT;
		}
		int insize = pIn.length;
		ByteBuffer  buffer = _inputBuffers[inIndex];
		buffer.clear();
		buffer.put(pIn,0,insize);
		_nDecFrameCount++;
		// The whole array is queued as one unit with presentation time 0 and no flags.
		_dec.queueInputBuffer(inIndex,0, insize, 0, 0);
		return E_DEC_OK;
	}
	
	/**
	 * Indexes that are out of range or point to an empty slot are ignored.
	 */
	static public void DestoryDecoder(int nDecIndex)
	{
		synchronized (s_dec) {
			if( nDecIndex>-1 && nDecIndex<N_MAX_DECODER_SIZE && s_dec[nDecIndex]!= null){
				s_dec[nDecIndex].CloseDec();
				s_dec[nDecIndex] = null;
			}
		}
	}
	/**
	 * Tries each color format in turn, where -1 leaves the format key unset, and keeps the first
	 * setup that gives output within about one second. params[15] chooses the codec: 3 selects
	 * HEVC and any other value selects AVC.
	 */
	private int InitMediaDec(final int[] pInfo,final byte[] pIn)
	{
		int nResult = -1;
		Surface surface = null;
		if( _videoTexture != null )
			surface = new Surface(_videoTexture);
		int[] colorFormat = {MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar,-1,
				MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible,MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar};
		for(int i=0;i<colorFormat.length;i++)
		{
			nResult = -1;
			try
			{
				int nD = StartDec(surface,_frameInfo.params[15],colorFormat[i]);
				if( nD < 0 ){ 
					nResult = E_DEC_ERROR_START+E_DEC_ERROR_INIT;
					_bFoundIFrame = false;
					System.out.println("decoder StartDec Error");
					CloseDec();
					continue;
				}
				long nStart_System_Time = System.currentTimeMillis();
				int nInFrameCount = 0;
				while( (System.currentTimeMillis() - nStart_System_Time) < 1000 )
				{
					{
						// The same input frame is queued up to 25 times, and each empty output
						// poll waits about 10 ms in the codec plus 10 ms asleep.
						if(nInFrameCount<25)
						{										
							nResult = E_DEC_ERROR_INPUT;
							int inIndex = _dec.dequeueInputBuffer(0* 1000);
							int insize = pIn.length;
							if(inIndex>=0)
							{
								ByteBuffer  buffer = _inputBuffers[inIndex];
								buffer.clear();
								buffer.put(pIn,0,insize);

								_nDecFrameCount++;
								_dec.queueInputBuffer(inIndex,0, insize,200000 , 0);
								nInFrameCount++;
							}
						}
						nResult = E_DEC_ERROR_OUTPUT;
						int outIndex = _dec.dequeueOutputBuffer(_outBufInfo, 10000);//10ms
						if(outIndex<0)
						{
							Thread.sleep(10);
							continue;
						}
						if(pInfo!= null )
						{
							int nR = setDecResult(pInfo, _dec.getOutputBuffer(outIndex));
							if(nR > 0 )
								nResult = E_DEC_OK;
						}else{
							nResult = E_DEC_OK;
						}
						_dec.releaseOutputBuffer(outIndex, false);
						
						break;
					}
				}
				// on success the decoder and surface stay in use
				if( nResult == E_DEC_OK )
					return nResult;
				CloseDec();
				
			}catch (Exception e) {
				System.out.println("decoder-->hard:" + nResult +"Error:" + e.toString());
				_bFoundIFrame = false;
				CloseDec();
			}
			System.out.println("decoder Rsult:" + nResult);
			if( nResult != E_DEC_OK )
				nResult += E_DEC_ERROR_INIT;
		}
		// The surface is released only after every format has failed, because success returns
		// earlier with the surface still attached.
		if( surface != null )
			surface.release();

		return nResult;
	}
	
	/**
	 * Returns the lowest free slot, or -1 when all 16 are taken or DecoderManaer refuses another
	 * hardware decoder. The count grows only later, in StartDec.
	 */
	public static int NewDecoder()
	{
		synchronized (s_dec) {
			if( DecoderManaer.IsEnableHDec() )
			{
				for(int i=0;i<N_MAX_DECODER_SIZE;i++)
				{
					if( s_dec[i] == null )
					{
						s_dec[i] = new XMediaDec();
						return i;
					}
				}
			}
			
		}
		return -1;
	}
	
	/**
	 * Copies as many entries as _frameInfo.params holds, so params must be at least that long.
	 * Returns -1 until a qualifying frame is seen. A size change, for example 1280x720 to
	 * 1920x1080, closes the codec so it is rebuilt at the new size.
	 */
	private int RefreshParams(final int[] params)
	{
		System.arraycopy(params, 0, _frameInfo.params, 0, _frameInfo.params.length);	
		// [9]/[10]: width/height, [1]: frame, [2]: frame type, [11]: frame rate
		if(  _frameInfo.params[9] >0 && _frameInfo.params[10]>0 
				&& _frameInfo.params[1] == 1 && _frameInfo.params[2] == 0 ){
			if( _nWidth!= _frameInfo.params[9] || _nHeight!= _frameInfo.params[10]){
				CloseDec();
				_nWidth 		= _frameInfo.params[9] ;
				_nHeight 		= _frameInfo.params[10] ;				
			}
			if( _frameInfo.params[11]>0)
				_nFrameRate = _frameInfo.params[11];
			_bFoundIFrame 	= true;
		}	
		if( !_bFoundIFrame )
		{
			return -1;		
		}			
		return 0;
	}
	/**
	 * Registration with DecoderManaer happens only after configure and start succeed. Any
	 * exception from them reaches the catch in InitMediaDec.
	 */
	private int StartDec(Surface surface,int nCodecType,int colorFormat) throws IOException
	{
		String mime_str = nCodecType==3?"video/hevc":"video/avc"; 
		MediaFormat format = MediaFormat.createVideoFormat(mime_str, _nWidth, _nHeight);
		_dec = MediaCodec.createDecoderByType(mime_str);	
		if( _dec == null )
			return -1;
		if( colorFormat != -1 ){		
			format.setInteger(MediaFormat.KEY_COLOR_FORMAT, colorFormat);				
		}

		_dec.configure(format, surface, null,0);
		_dec.start();
		


		// Dequeue calls return indexes into these arrays.
		_inputBuffers = _dec.getInputBuffers();
		_outBuffers = _dec.getOutputBuffers();
		_outBufInfo = new MediaCodec.BufferInfo();		
		_nDecType 	= nCodecType;
		DecoderManaer.AddHDec(this);
		return 0;
	}
	//	color format
	private boolean isColorFormatSupported(int colorFormat, MediaCodecInfo.CodecCapabilities caps) {
	    for (int c : caps.colorFormats) {
	        if (c == colorFormat) {
	            return true;
	        }
	    }
	    return false;
	}
	//发现支持的编码格式
	private void showSupportedColorFormat(MediaCodecInfo.CodecCapabilities caps) {
	    for (int c : caps.colorFormats) {
	        System.out.println("decoder-->supported color format:" + c + "\t");
	    }
	}
	
	 /**
	  * Copies one decoded buffer into _pOutBuf and grows the array only when it is too small, so
	  * the array can be longer than the frame and pInfo[4] holds the real byte count. Returns the
	  * size, 0 for a null buffer, -1 for an unknown color format, or E_DEC_ERROR_GET_INPUT for an
	  * empty buffer.
	  */
	 int setDecResult(final int[] pInfo,ByteBuffer  buffer )
	{
		if( buffer == null)
			return 0;
		// This is read once per codec lifetime, because CloseDec resets _nKeyWidth to 0.
		if(_nKeyWidth == 0)
		{
			MediaFormat format = _dec.getOutputFormat(); 
			int nColorFormat = format.getInteger(MediaFormat.KEY_COLOR_FORMAT); 
			_nColorFormat = -1;
			// 1: planar, 0: semi-planar
			switch (nColorFormat) {
			case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar: 
				_nColorFormat = 1;
				break;
			case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible :
			case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar:
				_nColorFormat = 0;
				break;
			}
			_nKeyWidth 	= format.getInteger(MediaFormat.KEY_WIDTH);
			_nKeyHeight = format.getInteger(MediaFormat.KEY_HEIGHT);
			String szLog = String.format("ColorFormate:%d; KeyWidth/Height(%d,%d)", nColorFormat,_nKeyWidth,_nKeyHeight);
			System.out.println("decoder-->" + szLog);
			if(_nColorFormat==-1){
				System.out.println("decoder-->No Sup Colorformate:" + nColorFormat);
				return -1;			
			}
		}
				
		
		int nSize = buffer.remaining();
		if( nSize <=0 )
			return E_DEC_ERROR_GET_INPUT;
		if( _pOutBuf == null || nSize > _pOutBuf.length  ){ 
			_pOutBuf = new byte[nSize];
		}
		buffer.get(_pOutBuf, 0, nSize);
		pInfo[1]	= _nWidth;
		pInfo[2]	= _nHeight;
		pInfo[3]	= _nColorFormat;
		pInfo[4]	= nSize;
		pInfo[5]	= _nKeyWidth;
		pInfo[6]	= _nKeyHeight;			
		return nSize;
	}
	/**
	 * Sets pInfo[0] to the status and returns either null or the shared _pOutBuf, which the next
	 * call overwrites. After the input is queued, it waits up to 3 s for output.
	 */
	public byte[] Decode(final int[] pInfo,final int[] params,final byte[] pIn)
	{
		pInfo[0] = RefreshParams(params);
		if(pInfo[0] !=0)
			return null;
		
		if( _dec == null)
		{
			pInfo[0] = InitMediaDec(pInfo,pIn);	
			// On the first frame, InitMediaDec's trial decode fills pInfo and _pOutBuf.
			return pInfo[0]==0?_pOutBuf:null;
		}
		try {
			pInfo[0] = DequeueInputData(pIn);
			if( pInfo[0] != E_DEC_OK )
				return null;
			pInfo[0] = E_DEC_OK;			
			int outIndex = _dec.dequeueOutputBuffer(_outBufInfo, 3000*1000);
			if(outIndex<0)
				return null;
			
			byte[] pOut = setDecResult(pInfo, _dec.getOutputBuffer(outIndex)) > 0 ? _pOutBuf : null;
			_dec.releaseOutputBuffer(outIndex, false);	
			return pOut;
		}catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * Rendering goes to a surface only if SetSurfacTexture was called before the codec is built,
	 * because InitMediaDec attaches it only once. Returns a status code instead of data.
	 */
	public int InputData(final int[] params,final byte[] pIn)
	{
		int nResult = RefreshParams(params);
		if( nResult != 0 )
			return nResult;
		if( _dec == null )
		{
			nResult = InitMediaDec(null, pIn);
			if( nResult != 0 )
				return nResult;
		}
		try {
			nResult = DequeueInputData(pIn);
			if( nResult != E_DEC_OK )
				return nResult;
			// render every available output to the surface
			for(int outIndex = _dec.dequeueOutputBuffer(_outBufInfo, 20000); outIndex >= 0; outIndex = _dec.dequeueOutputBuffer(_outBufInfo, 0))
			{
				// Only the first poll waits, for 20 ms, and later polls return at once, so the
				// loop ends as soon as nothing is ready.
				_dec.releaseOutputBuffer(outIndex, true);
			}
			return E_DEC_OK;
		}catch (Exception e) {
			return E_DEC_ERROR_INPUT;
		}
	}
	
	/**
	 * Finds the first codec that is an encoder and advertises video/avc, then logs its color
	 * formats and the last matching YUV format. The result is only logged.
	 */
	void PrintfDecInfo()
	{
		int numCodecs = MediaCodecList.getCodecCount();
		//mime类型
		String mime 			= "video/avc";
		MediaCodecInfo codeInfo = null;
		for (int i = 0; i < numCodecs && codeInfo == null; i++) {
		    MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
		    if (info.isEncoder()) {
		        String[] types = info.getSupportedTypes();
		        boolean found = false;
		        for (int j = 0; j < types.length && !found; j++) {
		            if (types[j].equals(mime)) {
		            	System.out.println("found");
		                found = true;
		            }
		        }
		        if (!found)
		            continue;
		        codeInfo = info;
		    }
		}
		Log.d(TAG, "Found " + codeInfo.getName() + " supporting " + mime);
		MediaCodecInfo.CodecCapabilities capabilities = codeInfo.getCapabilitiesForType(mime);
		System.out.println("decoder length-" + capabilities.colorFormats.length + "==" + Arrays.toString(capabilities.colorFormats));
		int colorFormat = 0;
        for (int i = 0; i < capabilities.colorFormats.length; i++) {
            int format = capabilities.colorFormats[i];
            switch (format) {
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar:
                	System.out.println("colorformat_sup:COLOR_FormatYUV420Planar");
                    colorFormat = format;
                    break;
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedPlanar:
                	System.out.println("colorformat_sup:COLOR_FormatYUV420PackedPlanar");
                    break;
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar:
                	System.out.println("colorformat_sup:COLOR_FormatYUV420SemiPlanar");
                    colorFormat = format;
                    break;
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedSemiPlanar:
                	System.out.println("colorformat_sup:COLOR_FormatYUV420PackedSemiPlanar");
                    colorFormat = format;
                    break;
                case MediaCodecInfo.CodecCapabilities.COLOR_TI_FormatYUV420PackedSemiPlanar:
                	System.out.println("colorformat_sup:COLOR_TI_FormatYUV420PackedSemiPlanar");
                    colorFormat = format;
                    break;
                default:
                    Log.d(TAG, "Skipping unsupported color format " + format);
                    break;
            }
        }
        Log.d(TAG, "color format " + colorFormat);
	}
}
