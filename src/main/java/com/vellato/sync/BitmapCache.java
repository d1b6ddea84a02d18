/*
 * Fetches an image by URL and keeps a PNG copy in a cache folder on external storage, named after
 * the title. loadBitmap sends the request first and reads a cached file only after a 200 response;
 * if none is cached it decodes the response body and saves it through saveBitmap. Non-200
 * responses and any exception yield null.
 */
package com.vellato.sync;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.http.AndroidHttpClient;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;

public class BitmapCache 
{
    public static Bitmap loadBitmap(String title, String url)
    {
    	Bitmap image = null;
    	AndroidHttpClient httpclient = AndroidHttpClient.newInstance("Android");
        HttpGet request = new HttpGet(url);
        try
        {
            HttpResponse response = httpclient.execute(request);
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
            {
            	final String icon = title + ".png";
            	
            	// An unreachable server gives null even when a cached file exists, because the
            	// cache is checked only here.
            	if (isCached(icon))
            		return BitmapFactory.decodeFile(getCachePath(icon));
            
	            final HttpEntity entity = response.getEntity();
	            if (entity != null)
	            {
	            	InputStream stream = null;
	                try
	                {
		            	stream = entity.getContent();	
		            	image = BitmapFactory.decodeStream(stream);
		            	// Only a decoded image is cached; an empty file would count as cached.
		            	if (image != null)
		            		saveBitmap(icon, image);
	                }
	                finally
	                {
	                	if (stream != null)
	                		stream.close();
	                	// Runs even when decoding throws, releasing the entity's content.
	                	entity.consumeContent();
	                }
	            }
            }
        }
		catch (Exception e)
        {
			request.abort();
			// Also drops a bitmap already decoded when a later step, such as closing the stream,
			// fails.
			image = null;
        }
        finally 
        {
			if (httpclient != null)
				httpclient.close();
		}
        return image;
    }
    
    
    public static File cacheFile(String name)
    {
		return new File(getCachePath(name));
    }
    
    public static File saveBitmap(String name, Bitmap bitmap)
    {
        File file = cacheFile(name);
        
    	if (!file.getParentFile().exists())
    		file.getParentFile().mkdirs();
        try (OutputStream stream = new FileOutputStream(file))
        {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.flush();
        }
        catch (Exception e)
        {
        	// Write failures are only printed; the File is returned either way, possibly empty or
        	// partial.
        	e.printStackTrace();
        }
        return file;
    }
    
    public static boolean isCached(String name)
    {
    	return cacheFile(name).exists();
    }
    
    private static String getCachePath(String cacheFileName)
    {
    	return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "databases" + File.separator + "cache" +File.separator + cacheFileName; 
    }
}
