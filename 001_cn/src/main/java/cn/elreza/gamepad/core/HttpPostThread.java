/*
 * Sends one HTTP POST on its own thread and reports the outcome through a Handler. On status 200,
 * message what 0 carries the response body. Otherwise, what 1 carries either the status code or an
 * exception message. ResultHandler turns these messages into callback calls.
 */
package cn.elreza.gamepad.core;

import android.os.Handler;
import android.os.Message;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class HttpPostThread extends Thread {

    private final String  url;
    private final String  params[];
    private final Handler handler;

    HttpPostThread(String url, String params[], Handler handler) {
        super();
        this.url = url;
        this.params = params;
        this.handler = handler;
    }

    public void run() {
        BufferedReader reader = null;
        HttpURLConnection connection = null;

        try {
            URL url = new URL(this.url);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            OutputStream os = connection.getOutputStream();
            // Params are written back to back with no separator, so {"a=1", "b=2"} sends a=1b=2.
            // getBytes uses the platform default charset.
            for (int i = 0; i < params.length; i++) {
                os.write(params[i].getBytes());
            }
            os.close();

            // Only status 200 counts as success. Any other code, including other 2xx values, is
            // sent as an error.
            if (connection.getResponseCode() == 200) {
                reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                String result = "";
                String line;
                while ((line = reader.readLine()) != null) {
                    result += line;
                }

                handler.sendMessage(Message.obtain(handler, 0, result));
                reader.close();
            } else {
                handler.sendMessage(Message.obtain(handler, 1, connection.getResponseCode()));
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Failures such as a bad URL or a network error are also sent as what 1. A null
            // message becomes an empty string in ResultHandler.
            handler.sendMessage(Message.obtain(handler, 1, e.getMessage()));
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
