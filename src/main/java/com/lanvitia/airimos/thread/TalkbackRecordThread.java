/*
 * Captures microphone audio and sends it over a talkback socket as G.711 u-law. run first picks
 * recording parameters with getRecordParams, then starts an AudioRecord. It loops reading up to
 * 320 16-bit samples, encodes each sample to one byte with G711Codec and writes the bytes to the
 * socket's output stream. The loop ends on interrupt, when interrupt() clears mRunning, or when
 * the socket closes; the recorder is then stopped and released. Exceptions inside the loop are
 * swallowed and the loop keeps going.
 */
package com.lanvitia.airimos.thread;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import com.lanvitia.airimos.util.G711Codec;

import java.io.OutputStream;
import java.net.Socket;

public class TalkbackRecordThread extends Thread {
	private static final String TAG = TalkbackRecordThread.class.getSimpleName();
	/**
	 * Default only; getRecordParams overwrites it with the first rate the device accepts.
	 */
	private int mRecordSampleRate = 8000;
	private int mRecordChnlConfig;
	private int mRecordAudioFormat;
	private int mRecordBufferSize;
	private boolean mRunning;
	private Socket mTalkSocket;
	
	public TalkbackRecordThread(Socket socket) {
		mTalkSocket = socket;
	}
	
	@Override
	public synchronized void start() {
		mRunning = true;
		super.start();
	}
	
	@Override
	public void interrupt() {
		mRunning = false;
		super.interrupt();
	}

	@Override
	public void run() {
		AudioRecord record = null;
		if(null != mTalkSocket){
			// Must run before the AudioRecord is built, because the channel, format and buffer
			// size fields stay 0 until it fills them.
			if(!getRecordParams()){//retrieval the parameters for audio record
				Log.e(TAG, "getRecordParams failed");
				return;
			}
			
			OutputStream os;
			try {				
				os = mTalkSocket.getOutputStream();
				record = new AudioRecord(MediaRecorder.AudioSource.MIC, mRecordSampleRate,  
		    			mRecordChnlConfig, mRecordAudioFormat, mRecordBufferSize);
				record.startRecording();
			} catch (Exception e) {
				e.printStackTrace();
				if(null != record) {
					record.stop();
					record.release();
				}
				
				return;
			}
			
			// 320 samples encode to 320 bytes; at 8000 Hz mono that is 40 ms per write.
			short[] shortBuf = new short[320]; //16bit
			byte[] encodeBuf = new byte[320];
			while(!isInterrupted() && mRunning && !mTalkSocket.isClosed()) {  			
				try {
					// Blocks until samples arrive and returns the sample count or a negative error
					// code; only a positive count is encoded and sent.
					int length = record.read(shortBuf, 0, 320);
					if(length > 0) {
						G711Codec.linear2ulaw(shortBuf, 0, encodeBuf, length);
						os.write(encodeBuf, 0, length);
					}
				} catch (Exception e) {}				  				
			}			
			try {
				record.stop();
			} catch (Exception e) {}
			record.release();
			super.run();
		}
	}

	/**
	 * Returns true after storing the first accepted combination in the record fields. It returns
	 * false, leaving them unchanged, when every combination gives ERROR_BAD_VALUE or
	 * getMinBufferSize throws.
	 */
	private boolean getRecordParams() {
		try {
			// Search order is rates low to high, then mono before stereo. The samples are read as
			// 16-bit shorts, so only 16-bit PCM is tried. The first combination whose minimum buffer
			// size is not ERROR_BAD_VALUE wins, so 8000 Hz 16-bit mono is tried first.
			final int[] sampleRates = new int[] {8000, 11025, 22050, 44100};
			final int[] audioFormats = new int[] {AudioFormat.ENCODING_PCM_16BIT};
			final int[] channelConfigs = new int[] {AudioFormat.CHANNEL_IN_MONO,  
					AudioFormat.CHANNEL_IN_STEREO };
			int bufferSize = 0;
			for (int rate : sampleRates) {
				for (int format : audioFormats) {
					for (int channel : channelConfigs) {
						bufferSize = AudioRecord.getMinBufferSize(rate, channel, format);
						Log.d(TAG, "Attempting rate " + rate + "Hz, bits: " + format + ", channel: "
								+ channel + ", bufferSize:" + bufferSize);
						if (bufferSize != AudioRecord.ERROR_BAD_VALUE) {
							mRecordSampleRate = rate;
							mRecordAudioFormat = format;
							mRecordChnlConfig = channel;
							mRecordBufferSize = bufferSize;
							return true;
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return false;
	}
	

}
