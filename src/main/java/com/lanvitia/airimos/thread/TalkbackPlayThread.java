/*
 * Plays talkback audio arriving on a socket. It reads G.711 u-law bytes, decodes them to 16-bit
 * PCM with G711Codec and writes them to an 8 kHz mono streaming AudioTrack. start() and
 * interrupt() set and clear mRunning; the loop exits on interrupt, a cleared flag or a closed
 * socket, then stops and releases the track. The socket itself is never closed here.
 */
package com.lanvitia.airimos.thread;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.lanvitia.airimos.util.G711Codec;

import java.io.InputStream;
import java.net.Socket;

public class TalkbackPlayThread extends Thread {
	private int mStreamType = AudioManager.STREAM_MUSIC;
	private int mPlaySampleRate = 8000;
	private int mPlayChnlConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
	private int mPlayAudioFormat = AudioFormat.ENCODING_PCM_16BIT;
	private int mMode = AudioTrack.MODE_STREAM;
	private boolean mRunning;
	
	private Socket mTalkSocket;
	
	public TalkbackPlayThread(Socket socket) {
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
		// With a null socket the thread ends at once without touching audio.
		if(null != mTalkSocket) {
			AudioTrack track = null;
			InputStream is;
			try {							
				is = mTalkSocket.getInputStream();	
				int bufferSize = AudioTrack.getMinBufferSize(mPlaySampleRate, mPlayChnlConfig, mPlayAudioFormat);
				track = new AudioTrack(mStreamType, mPlaySampleRate, mPlayChnlConfig, mPlayAudioFormat, 
	    				bufferSize, mMode);
				
				track.play();
			} catch (Exception e) {
				// The track is null here if getInputStream or the constructor failed.
				if(null != track) {
					track.stop();
					track.release();
				}					
				return;
			}
			
			// G.711 u-law bytes, decoded to 16bit PCM
			byte[] audio = new byte[320];
			// Each u-law byte decodes to one 16-bit sample, so 320 bytes give 320 samples, which
			// is 40 ms at 8000 Hz.
			short[] shortBuf = new short[320];
			while(!isInterrupted() && mRunning && !mTalkSocket.isClosed()) {
				try {
					// Polling available() instead of blocking in read lets the loop notice
					// interrupt, the flag or a closed socket; with no data it sleeps 20 ms.
					if(is.available() > 0) {
						int length = is.read(audio);
						if(length > 0) {
							// Only even-length reads are decoded and played; an odd-length read is
							// discarded.
							if(0 == length%2) {
								G711Codec.ulaw2linear(audio, shortBuf, length);
								track.write(shortBuf, 0, length);
							}						
						}
					} else {
						Thread.sleep(20);
					}	
				} catch (Exception e) {}				
			}			
			try {
				track.stop();
			} catch (Exception e) {}
			track.release();
			super.run();
		}			
	}

}
