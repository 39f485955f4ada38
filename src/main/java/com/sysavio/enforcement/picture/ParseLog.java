/*
 * Holds a main that prints 16, plus two empty instance methods.
 */
package com.sysavio.enforcement.picture;

public class ParseLog {

	public static void main(String [] args){
		System.out.println(16);
	}
	public void handl(){
		
	}
	
	public void readFile(String fileName){
	
	}
}
