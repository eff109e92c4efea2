/*
 * Copies an input stream into a file in 1024-byte chunks, creating or overwriting the file; the
 * output is closed even on failure, but the caller must close the input.
 */
package cn.elreza.ko.plugin.framework.utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {
	
	/**
	 * 将数据流写入文件
	 *
	 * @param inStream 数据流
	 * @param outFile 输出文件
	 */
	public static void copyStream(InputStream inStream, File outFile) throws IOException {
		BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(outFile));
		int BUFFER_SIZE = 1024;		
		byte[] buffer = new byte[BUFFER_SIZE]; 
		int count = 0;
		try {

		while ((count = inStream.read(buffer, 0, BUFFER_SIZE)) != -1) { 
			bos.write(buffer, 0, count); 
		}
		
		} finally {
			bos.close();
		}
	}
}
