/*
 * Streams media from the server: opens a socket to InfoManager's server and media port, sends the
 * play session string, then passes every received chunk to Player.AVStreaming. It ends when the
 * peer closes the stream, the thread is interrupted, or any exception occurs.
 */
package com.lanvitia.airimos.thread;

import com.lanvitia.airimos.Player;
import com.lanvitia.airimos.manager.InfoManager;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public class RecvStreamThread extends Thread{
	private Player mPlayer = null;
	private String mPlaySession;
	
	public RecvStreamThread(Player player,String playSession){
		mPlayer = player;
		mPlaySession = playSession;
	}
	
	@Override
	public void run(){
		Socket sock;
		try {
			sock = new Socket(InfoManager.getServer(),InfoManager.getMediaPort());
			InputStream is = sock.getInputStream();
			OutputStream os = sock.getOutputStream();
			
			byte[] buffer = new byte[4096];
			int read = 0;
			// The session is written once, before any read, as bytes in the platform default
			// charset.
			os.write(mPlaySession.getBytes());
            // interrupted() also clears the flag; a blocking socket read is not woken by
            // interrupt, so the check only runs between reads.
            while(!Thread.interrupted()){
                
                read = is.read(buffer);                                     
                if(read>0){
                	// The same buffer is reused each pass, so only the first read bytes are valid,
                	// and only until the next read.
                	mPlayer.AVStreaming(buffer, read);
                } else if(read<0){
                	// peer closed the stream
                	break;
                }
            }
            
            sock.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.run();
	}

}
