/*
 * Runs one FTP upload or download described by the launching intent's extras and returns the
 * outcome as an activity result. onCreate reads the host, port, credentials, mode and both paths,
 * then passes them as seven strings to a background task. The task connects, logs in, transfers in
 * binary passive mode and disconnects. Its result string is either "OK" or an exception's text.
 * onPostExecute returns it on the main thread under "RET" with RESULT_OK and closes the activity.
 */
package jp.norroza.kenpinftpapplication;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

public class MyFtpClientActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_ftp_client);

        String strHost ="";
        int intPort = 21;
        String strUser ="";
        String strPassword ="";
        String strSendReciveMode ="";
        String strServerPath ="";
        String strLocalPath ="";

        Intent intent = getIntent();
        strHost = intent.getStringExtra("IpAdr");
        // The port defaults to 21 when the extra is absent. It is turned into a string for execute
        // and parsed back in doInBackground.
        intPort = intent.getIntExtra("Port",21);
        strUser = intent.getStringExtra("Uid");
        strPassword =  intent.getStringExtra("Pw");
        strSendReciveMode =  intent.getStringExtra("SendRecievMode");
        strServerPath = intent.getStringExtra("SvrPath");
        strLocalPath = intent.getStringExtra("LocPath");

        Log.d("FtpAct","FtpAct1");
        FtpSendReciev ftpSendReciev = new FtpSendReciev();
        Log.d("FtpAct","FtpAct2");
        // The argument order must match the params indexes read in doInBackground: host, port,
        // user, password, mode, server path, local path.
        ftpSendReciev.execute(strHost,String.valueOf(intPort),strUser,strPassword,strSendReciveMode,strServerPath,strLocalPath);
        Log.d("FtpAct","FtpAct3");


    }


    /**
     * The fields are filled from params at the start of doInBackground and are written only by the
     * worker thread; _errMsgAsync becomes the task's result.
     */
    private class FtpSendReciev extends AsyncTask<String, String, String> {

        private String _hostAsync ="";
        private int _portAsync = 21;
        private String _userAsync ="";
        private String _passwordAsync ="";
        private String _sendReciveModeAsync ="";
        private String _serverPathAsync ="";
        private String _localPathAsync ="";
        private String _errMsgAsync ="";

        @Override
        public String doInBackground(String... params) {
            Log.d("Ftpクラス","doInBackground");
            _hostAsync = params[0];
            // parseInt does not fail for the value built in onCreate, because that value comes
            // from String.valueOf of an int.
            _portAsync = Integer.parseInt(params[1]);
            _userAsync = params[2];
            _passwordAsync = params[3];
            _sendReciveModeAsync = params[4];
            _serverPathAsync = params[5];
            _localPathAsync = params[6];
            Log.d("Ftpクラス","doInBackground2");
            ftpTransfer();
            Log.d("Ftpクラス","doInBackground3");




            // Holds "OK" after a completed transfer; otherwise it holds the toString of the caught
            // exception, for example "java.lang.Exception: 認証エラー".
            return _errMsgAsync;
        }

        public FtpSendReciev(){
            Log.d("Ftpクラス","コンストラクタ");
        }

        @Override
        public void onPostExecute(String result) {
            // Failures are also sent back with RESULT_OK, so the caller must read the "RET" text
            // to learn whether the transfer worked.
            Log.d("Ftpクラスresult",result);
            Intent intent = new Intent();
            // 受取側へデータを送る
            intent.putExtra("RET",result);
            // アクティビティの終了をインテントに渡してsetresultで設定
            setResult(RESULT_OK,intent);
            finish();
        }

        private void ftpTransfer() {




            FTPClient ftpClient = new FTPClient();
            try {
                // The default timeout covers the connect, and setSoTimeout after the connect
                // covers the open control socket, both at 3000 ms.
                ftpClient.setDefaultTimeout(3000);
                ftpClient.connect(_hostAsync, _portAsync);
                Log.d("ftpClient.connect", _hostAsync);

                // A greeting reply that is not a positive completion counts as a connection
                // failure. The message set here is replaced in the catch by the exception's text.
                if (!FTPReply.isPositiveCompletion(ftpClient.getReplyCode())) {
                    Log.d("ftpClient.connect", "接続エラー" );
                    _errMsgAsync = "接続エラー";
                    throw new Exception("接続エラー");
                }

                Log.d("ftpClient.connect", "接続OK" );

                ftpClient.setSoTimeout(3000);
                if (!ftpClient.login(_userAsync, _passwordAsync)) {
                    Log.d("ftpClient.login", "認証エラー" );
                    _errMsgAsync = "認証エラー";
                    throw new Exception("認証エラー");
                }

                Log.d("ftpClient.login", "認証OK" );

                ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
                // Passive mode is chosen before storeFile or retrieveFile, which open the data
                // connections.
                ftpClient.enterLocalPassiveMode();



                Log.d("モード",_sendReciveModeAsync);
                // Only the exact string "SEND" uploads, and any other mode downloads. A null mode
                // throws a NullPointerException here, which is caught and returned as the result.
                if(_sendReciveModeAsync.equals("SEND")) {
                    Log.d("storeFile", "送信開始");
                    Log.d("ローカルパス",_localPathAsync);
                    try (FileInputStream fis = new FileInputStream(_localPathAsync)) {

                        // A refused upload is reported as an error, not "OK".
                        if (!ftpClient.storeFile(_serverPathAsync, fis)) {
                            throw new Exception("送信エラー");
                        }
                    }
                    _errMsgAsync = "OK";
                    Log.d("storeFile", "アップロードOK");
                }else{
                    Log.d("storeFile", "受信開始");

                    Log.d("storeFile", "受信開始"+_serverPathAsync +">" +_localPathAsync);
                    // Opening the stream creates or truncates the local file before the download
                    // starts, so a failed retrieve can leave an empty file; it is reported as an
                    // error, not "OK".
                    try (FileOutputStream fos = new FileOutputStream(_localPathAsync)) {
                        if (!ftpClient.retrieveFile(_serverPathAsync,fos)) {
                            throw new Exception("受信エラー");
                        }
                    }
                    _errMsgAsync = "OK";
                    Log.d("retrieveFile", "ダウンロードOK");
                }


            } catch (Exception e) {
                Log.d("例外キャッチ","致命的エラー");
                Log.d("catch:", e.toString());
                _errMsgAsync = e.toString();
            } finally {
                // Disconnect runs after both success and failure. An error while disconnecting is
                // only logged and leaves the result unchanged.
                if (ftpClient.isConnected()) {
                    try {
                        ftpClient.disconnect();
                        Log.d("ftpClient.isConnected", "切断OK");
                    } catch (IOException e) {
                        Log.d("finallycatch:", e.toString());
                    }
                }
            }
        }
    }


}
