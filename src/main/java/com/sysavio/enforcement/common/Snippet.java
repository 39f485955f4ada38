/*
 * Empty class whose main method does nothing when run.
 */
package com.sysavio.enforcement.common;

public class Snippet {
	 public static void main(String[] args){
	 }
}
