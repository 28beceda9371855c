package com.renratro.tbs.docs;

import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DocDownloader {
	/**
	 * URLs currently being handled. A repeated call for one of these returns null at once, so
	 * callers must tell null apart from a file.
	 */
	private static List<String> activeUrls = Collections.synchronizedList(new ArrayList<String>());

	// 传入下载链接和接受进度条值的handler
	public static File download(String url, String path, Handler handler) {
		synchronized (activeUrls) {
			if (activeUrls.contains(url))
				return null;
			activeUrls.add(url);
		}
		// The extension is that of the link's last path segment, without its query; none if it has none.
		String segment = Uri.parse(url).getLastPathSegment();
		String localPath = (path == null || "".equals(path)) ?
				Environment.getExternalStorageDirectory().getAbsolutePath()
						+ "/redDoc/" + UrlHasher.hash(url)
						+ (segment != null && segment.contains(".") ? segment.substring(segment.lastIndexOf('.')) : "")
				: path;
		File targetFile = new File(localPath);
		Message msg = new Message();
		Map<String, String> map = new HashMap<String, String>();
		map.put("url", url);
		map.put("path", localPath);
		// 若文件已存在，则返回该文件
		if (targetFile.exists()
				&& !"".equals(PrefsStore.getInstance().getValue(UrlHasher.hash(url)))) {
			map.put("fileName", PrefsStore.getInstance().getValue(UrlHasher.hash(url)));
			// The message's what is a percentage; 100 means done. Its obj is the map with url,
			// path and fileName.
			msg.what = 100;
			msg.obj = map;
			handler.sendMessage(msg);
			activeUrls.remove(url);
			return targetFile;
		}
		BufferedInputStream in;
		OutputStream out;
		HttpURLConnection conn;
		try {

			URL url1 = new URL(url);

			conn = (HttpURLConnection) url1.openConnection();
			// 设置超时间为20秒
			conn.setConnectTimeout(20 * 1000);
			// 设置读取超时为5分钟
			conn.setReadTimeout(300 * 1000);
			conn.setDoInput(true);
			conn.setRequestMethod("GET");
			conn.setRequestProperty("Charset", "UTF-8");
			conn.setRequestProperty("User-Agent",
					"Mozilla/4.0 (compatible; MSIE 5.0; Windows NT; DigExt)");
			conn.setRequestProperty("Content-Type", "plain/text; charset=UTF-8");
			conn.setRequestProperty("accept", "*/*");
			conn.setRequestProperty("connection", "Keep-Alive");
			conn.setInstanceFollowRedirects(true);

			conn.connect();

			long fileLength = conn.getContentLength();
			URL realUrl = conn.getURL();
			String realPath = realUrl.getFile();
			// The name comes from the last path segment of the final URL, after redirects.
			String fileName = realPath.substring(realPath
					.lastIndexOf(File.separatorChar) + 1);
			// 请求返回码为200时表示成功

			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				in = new BufferedInputStream(conn.getInputStream());

				Log.e("ccc", "=========fileLength========" + fileLength);
				// A file shorter than the server's length is taken as partial and downloaded again
				// from the start. One at least as long is reused as it is; with no length given,
				// the file is downloaded again.
				if (targetFile.exists() && targetFile.length() < fileLength) {
					targetFile.delete();
				} else if (targetFile.exists() && fileLength > 0
						&& targetFile.length() >= fileLength) {
					// URL解码文件名
					map.put("fileName", URLDecoder.decode(fileName, "UTF-8"));
					msg.what = 100;
					msg.obj = map;
					handler.sendMessage(msg);
					activeUrls.remove(url);
					return targetFile;
				}
				if (!targetFile.getParentFile().exists()) {
					targetFile.getParentFile().mkdirs();
				}
				out = new FileOutputStream(targetFile);

				byte[] buf = new byte[100 * 1024];
				long downLoadLen = 0;
				int len;
				// URL解码下载的文件名
				map.put("fileName", URLDecoder.decode(fileName, "UTF-8"));
				Message mmsg = new Message();
				mmsg.what = 0;
				mmsg.obj = map;
				while ((len = in.read(buf)) != -1) {
					downLoadLen += len;
					out.write(buf, 0, len);
					Message ms = new Message();
					// Example: 512000 bytes read of 1024000 gives 50. An unknown length reports 0.
					ms.what = fileLength > 0 ? (int) (downLoadLen * 100 / fileLength) : 0;
					ms.obj = map;
					handler.sendMessage(ms);
				}
				in.close();
				out.close();
			} else {
				activeUrls.remove(url);
				return null;
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
			activeUrls.remove(url);
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			activeUrls.remove(url);
			return null;
		} catch (Throwable e) {
			// Every exit removes the URL so a later call can retry it; a failed download answers
			// null, as a repeated call does.
			activeUrls.remove(url);
			return null;
		}
		activeUrls.remove(url);
		return targetFile;
	}

}
