package com.vellazo.sdk.network.chain;

import android.content.Context;
import android.text.TextUtils;

import com.vellazo.sdk.network.Api;
import com.vellazo.sdk.network.ApiTask;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;

import org.apache.http.HttpResponse;

public class PostSmsPaymentHandler extends Handler
  implements ApiTask.TaskHandler
{
  private static int sStatus;
  final Integer LOCK = Integer.valueOf(0);
  private int fileIndex;
  private Handler.OnFinishListener mOnFinishListener;
  private File[] mPaymentFiles;

  public PostSmsPaymentHandler(Context paramContext)
  {
    super(paramContext);
    this.mPaymentFiles = searchForSmsPaymentFiles(paramContext);
    this.fileIndex = 0;
  }

  public PostSmsPaymentHandler(Context paramContext, Handler.OnFinishListener paramOnFinishListener)
  {
    super(paramContext);
    this.mOnFinishListener = paramOnFinishListener;
  }

  public static void init()
  {
    sStatus = 0;
  }

  private String readSmsPayment(File paramFile)
    throws IOException
  {
    BufferedReader localBufferedReader = new BufferedReader(new FileReader(paramFile));
    StringBuilder localStringBuilder = new StringBuilder();
    while (true)
    {
      String str = localBufferedReader.readLine();
      if (str == null)
      {
        localBufferedReader.close();
        return localStringBuilder.toString();
      }
      localStringBuilder.append(str);
      localStringBuilder.append(System.getProperty("line.separator"));
    }
  }

  private static File[] searchForSmsPaymentFiles(Context paramContext)
  {
    String str = paramContext.getFilesDir().getAbsolutePath() + "/";
    File localFile = new File(str);
    localFile.mkdir();
    return localFile.listFiles(new FilenameFilter()
    {
      @Override
      public final boolean accept(File paramAnonymousFile, String paramAnonymousString)
      {
        return paramAnonymousString.endsWith(".smspayment");
      }
    });
  }

  @Override
  public void handleRequest()
  {
    int i = 1;
    switch (sStatus)
    {
    case 0:
      sStatus = 1;
      if ((this.mPaymentFiles != null) && (this.fileIndex < this.mPaymentFiles.length))
      {
        try
        {
          String[] arrayOfString1 = readSmsPayment(this.mPaymentFiles[this.fileIndex]).split(",");
          try
          {
            i = Integer.parseInt(arrayOfString1[2]);
          }
          catch (NumberFormatException localNumberFormatException2)
          {
            // keep the default of 1
          }
          int k;
          try
          {
            k = !TextUtils.isEmpty(arrayOfString1[5]) ? Integer.parseInt(arrayOfString1[5]) : -1;
          }
          catch (NumberFormatException localNumberFormatException1)
          {
            k = -1;
          }
          Api.postSmsPayment(this.mContext, this, arrayOfString1[0], arrayOfString1[1], i, arrayOfString1[3], arrayOfString1[4], k);
        }
        catch (IOException localIOException)
        {
          localIOException.printStackTrace();
        }
      }
      else
      {
        sStatus = 2;
        synchronized (LOCK)
        {
          LOCK.notifyAll();
        }
        handleRequest();
      }
      break;
    case 1:
      // wait until the running upload finishes, then retry on the handler thread
      new Thread(new Runnable()
      {
        @Override
        public void run()
        {
          synchronized (LOCK)
          {
            try
            {
              LOCK.wait();
            }
            catch (InterruptedException localInterruptedException)
            {
              localInterruptedException.printStackTrace();
            }
          }
          mHandler.post(new Runnable()
          {
            @Override
            public void run()
            {
              PostSmsPaymentHandler.this.handleRequest();
            }
          });
        }
      }).start();
      break;
    case 2:
      if (getSuccessor() == null)
      {
        if (this.mOnFinishListener != null)
        {
          this.mOnFinishListener.onFinish();
        }
        break;
      }
      getSuccessor().handleRequest();
      break;
    default:
      break;
    }
  }

  @Override
  public void onError(int paramInt1, int paramInt2)
  {
    this.fileIndex = (1 + this.fileIndex);
    if (this.fileIndex < this.mPaymentFiles.length)
    {
      sStatus = 0;
      handleRequest();
      return;
    }
    sStatus = 0;
    synchronized (this.LOCK)
    {
      this.LOCK.notifyAll();
    }
    if (getSuccessor() == null)
    {
      if (this.mOnFinishListener != null)
        this.mOnFinishListener.onFinish();
      return;
    }
    getSuccessor().handleRequest();
  }

  @Override
  public Object onPreHandle(int paramInt, HttpResponse paramHttpResponse)
  {
    return Boolean.valueOf(true);
  }

  @Override
  public void onSuccess(int paramInt, Object paramObject)
  {
    this.mPaymentFiles[this.fileIndex].delete();
    this.fileIndex = (1 + this.fileIndex);
    if (this.fileIndex < this.mPaymentFiles.length)
    {
      sStatus = 0;
      handleRequest();
      return;
    }
    sStatus = 2;
    synchronized (this.LOCK)
    {
      this.LOCK.notifyAll();
    }
    if (getSuccessor() == null)
    {
      if (this.mOnFinishListener != null)
        this.mOnFinishListener.onFinish();
      return;
    }
    getSuccessor().handleRequest();
  }
}
