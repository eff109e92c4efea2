/*
 * Computes an uppercase hex SHA-1 fingerprint of a file. hashFileBytes reads the whole file when
 * it is under 60 KB, otherwise three 20480-byte samples gathered by readSampledStream, then hashes
 * those bytes, and hashFileHex turns the digest into hex. Missing paths, non-files and read
 * failures give null bytes and an empty hex string. For large files only the sampled bytes feed
 * the digest, so changes outside them leave the fingerprint unchanged.
 */
package cn.elreza.ko.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

public class FileDigest {

	private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

	/**
	 * 计算文件的sha1摘要
	 * 
	 * @param file
	 * @return sha1摘要
	 */
	public static String hashFileHex(File file) {
		byte[] sha1 = hashFileBytes(file);
		// Stays "" when the file is missing, not a regular file or cannot be read.
		String result = "";
		if (sha1 != null) {
			result = toHex(sha1);
		}
		return result;
	}

	/**
	 * 创建一个sha1摘要对象
	 * 
	 * @return sha1摘要对象
	 */
	private static MessageDigest createSha1Digest() {
		MessageDigest sha1 = null;
		try {
			sha1 = MessageDigest.getInstance("SHA-1");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sha1;
	}

	/**
	 * 读取小文件，完全读取整个文件
	 * 
	 * @param file
	 * @param filesize
	 * @return 文件内容
	 */
	private static byte[] readFileSmall(File file, int filesize) {
		FileInputStream in = null;
		// If opening or reading fails, null is returned and no digest is made.
		byte[] randombytes = new byte[filesize];
		try {
			in = new FileInputStream(file);
			randombytes = readFully(in, filesize);
		} catch (Exception e) {
			e.printStackTrace();
			randombytes = null;
		} finally {
			FileUtil.closeQuietly(in);
		}
		return randombytes;
	}

	/**
	 * 读取大文件，采样读取60KB
	 * 
	 * @param file
	 * @param filesize
	 * @return 文件的采样数据
	 */
	private static byte[] readFileSampled(File file, long filesize) {
		FileInputStream in = null;
		// This buffer is replaced by the array readSampledStream returns, or by null when opening
		// or reading throws.
		byte[] randombytes = new byte[60 * 1024];
		try {
			in = new FileInputStream(file);
			randombytes = readSampledStream(in, filesize);
		} catch (Exception e) {
			e.printStackTrace();
			randombytes = null;
		} finally {
			FileUtil.closeQuietly(in);
		}
		return randombytes;
	}

	/**
	 * 读取文件到byte数组里
	 * 
	 * @param in输入流
	 * @param length大小
	 * @return 文件内容
	 * @throws IOException
	 */
	private static byte[] readFully(InputStream in, int length) throws IOException {
		byte[] buffer = new byte[length];
		// A single read may return fewer bytes, so the loop keeps filling the remaining space
		// until length bytes arrive or read returns 0 or -1; a zero length yields an empty array,
		// whose SHA-1 is then taken.
		int bytesReceived = in.read(buffer);
		int amountReaded = 1;
		while ((amountReaded > 0) && (bytesReceived != length)) {
			amountReaded = in.read(buffer, bytesReceived, length - bytesReceived);
			if (amountReaded > 0) {
				bytesReceived += amountReaded;
			}
		}
		// A stream shorter than expected, such as a file that shrank after length() was taken,
		// ends in IOException, which readFileSmall turns into null.
		if (bytesReceived != length) {
			throw new IOException("InputStream(" + in + ", streamlength=" + length + ", readedlength="
					+ bytesReceived + ") read fail");
		}
		return buffer;
	}

	/**
	 * 
	 * @param in
	 * @param length
	 * @return 采样数据
	 * @throws IOException
	 */
	private static byte[] readSampledStream(InputStream in, long length) throws IOException {
		// Builds the 60 KB sample from three 20480-byte chunks: the file start, the bytes at
		// offset length/3 and the last 20480 bytes. For length 300000, step is 100000 and the
		// chunks start at 0, 100000 and 279520.
		int pointCount = 3;
		int randomFileSize = 60 * 1024;
		int chunkSize = randomFileSize / pointCount;
		byte[] randombytes = new byte[randomFileSize];
		long readStart = 0;
		long step = length / pointCount;
		int readedCount = 0;
		int readCount = in.read(randombytes, readedCount, chunkSize);
		readedCount += readCount;
		while (readCount > 0 && readedCount != chunkSize) {
			readCount = in.read(randombytes, readedCount, chunkSize - readedCount);
			if (readCount > 0) {
				readedCount += readCount;
			}
		}
		// After the first chunk the stream sits at 20480, so skipping step minus 20480 lands
		// exactly on offset step.
		readStart = step - randomFileSize / pointCount;
		long skippedLength = in.skip(readStart);
		long skippedCount = skippedLength;
		// skip may move fewer bytes than asked, so it is repeated until the whole distance is
		// covered or skip returns 0.
		while (skippedLength > 0 && skippedCount != readStart) {
			skippedLength = in.skip(readStart - skippedCount);
			if (skippedLength > 0) {
				skippedCount += skippedLength;
			}
		}
		readedCount = 0;
		readCount = in.read(randombytes, chunkSize, chunkSize);
		readedCount += readCount;
		while (readCount > 0 && readedCount != chunkSize) {
			readCount = in.read(randombytes, chunkSize + readedCount, chunkSize - readedCount);
			if (readCount > 0) {
				readedCount += readCount;
			}
		}
		// After the second chunk the stream sits at step + 20480, and skipping length - step -
		// 40960 more lands at length - 20480; at the 61440-byte minimum both skips are 0 and the
		// chunks cover the whole file.
		readStart = length - step - chunkSize * 2;
		skippedLength = in.skip(readStart);
		skippedCount = skippedLength;
		while (skippedLength > 0 && skippedCount != readStart) {
			skippedLength = in.skip(readStart - skippedCount);
			if (skippedLength > 0) {
				skippedCount += skippedLength;
			}
		}
		readedCount = 0;
		readCount = in.read(randombytes, chunkSize * 2, chunkSize);
		readedCount += readCount;
		while (readCount > 0 && readedCount != chunkSize) {
			readCount = in.read(randombytes, chunkSize * 2 + readedCount, chunkSize - readedCount);
			if (readCount > 0) {
				readedCount += readCount;
			}
		}
		return randombytes;
	}

	/**
	 * 计算文件摘要
	 * 
	 * @param randombytes
	 * @return 文件摘要
	 */
	static byte[] sha1(byte[] randombytes) {
		return createSha1Digest().digest(randombytes);
	}

	/**
	 * 将字节序列转成16进制
	 * 
	 * @param bytes
	 * @return 16进制
	 */
	public static String toHex(byte[] bytes) {
		final StringBuilder result = new StringBuilder(2 * bytes.length);
		for (byte b : bytes) {
			// The right shift keeps the sign, so the & 0xf is what limits each index to 0..15;
			// byte -1 gives "FF" and 0x0A gives "0A".
			result.append(HEX_DIGITS[(b >> 4) & 0xf]).append(HEX_DIGITS[(b >> 0) & 0xf]);
		}
		return result.toString();
	}

	/**
	 * 计算文件的的sha1摘要
	 * 
	 * @param file
	 * @return sha1摘要
	 */
	public static byte[] hashFileBytes(File file) {
		// A missing path or a directory gives null here, which hashFileHex turns into an empty
		// string.
		if (!file.exists() || !file.isFile()) {
			return null;
		}
		long filesize = file.length();
		byte[] randombytes;
		// Below 61440 bytes the cast to int loses nothing and the whole file is read; at 61440
		// bytes or more the sampled read is used.
		if (filesize < 60 * 1024) {
			randombytes = readFileSmall(file, (int)filesize);
		} else {
			randombytes = readFileSampled(file, filesize);
		}
		if (randombytes == null) {
			return null;
		}
		return sha1(randombytes);
	}

}
