/*
 * Saves and loads all persistent game state as one binary file per record number in local storage.
 * A fixed sequence of static sections each writes its data into one DataOutputStream. Loading
 * reads the same sections back in the same order, so the two sequences must stay aligned. Saving
 * also stores the current time in seconds in LandTimeUtils.lastSecond. I/O errors are printed and
 * swallowed rather than passed to callers.
 */
package com.selrelio.ultramanfly;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.StreamUtils;
import com.selrelio.ultramanfly.core.util.GMessage;
import com.selrelio.ultramanfly.gameLogic.game.GAchieveData;
import com.selrelio.ultramanfly.gameLogic.game.GUpgradeData;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.LandTimeUtils;
import com.selrelio.ultramanfly.jiHuoMa.GSecretUtil;
import com.selrelio.ultramanfly.jifei.CanRenJuJue;
import com.selrelio.ultramanfly.jifei.JiFei;
import com.selrelio.ultramanfly.my.GuangGao;
import com.selrelio.ultramanfly.myGroup.CG;
import com.selrelio.ultramanfly.myGroup.Teach;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Calendar;

public class GRecord
{
	/**
	 * The file name is this prefix plus the record number, so record 3 is "sg_game_ultramanfly_3"
	 * and its side file is "sg_game_ultramanfly_3.tmp".
	 */
	private static final String RECORD_NAME = "sg_game_ultramanfly_";
	
    /** 读取存档 */
    public static void readRecord(int recordID, RecordReader reader)
    {

        String name = RECORD_NAME + recordID;        
         
        FileHandle file = Gdx.files.local(name); 
        // With no save file present, no section is read and all game state keeps the values it
        // already had.
        if(!file.exists()){
        	 File f = new File(Gdx.files.getLocalStoragePath(), name);
             file = new FileHandle(f);
        }else{
        	 DataInputStream dis = null;
             try
             {
            	 // Sections are read in exactly the order writeRecord writes them; the stream
            	 // carries no markers or lengths, so reordering or reshaping one section on either
            	 // side misaligns every later read.
            	 dis = new DataInputStream(file.read());
                 GPlayData.readPlayData(dis);
                 GAchieveData.readAchieveData(dis);
                 GUpgradeData.readUpgradeData(dis);
                 GMessage.readMessageData(dis);  
                 // The user name sits between the message data and the extra achievement data as a
                 // length-prefixed modified UTF-8 string.
                 GPlayData.setUserName(dis.readUTF());
                 GAchieveData.readAchieveDataEx(dis);
                 GPlayData.readPlayDataEx(dis);
                 Teach.readTeach(dis);
                 JiFei.readJiFei(dis);
                 GSecretUtil.readGiftGet(dis);
                 CG.readCG(dis);
                 CanRenJuJue.readjuJue(dis);
                 GuangGao.readShopLibao(dis);
             }
             catch (IOException e)
             {
                  // Sections read before the failure keep their newly loaded values, while later
                  // sections keep their old ones.
                  System.out.println("read record: " + recordID + " error !");
                  e.printStackTrace();
             }
             finally
             {
                  StreamUtils.closeQuietly(dis);
             }
        }


    }

    /** 写入存档 */
    public static void writeRecord(int recordID, RecordWriter writer)
    {
		//记录存档时间（秒）
		int time =(int) (Calendar.getInstance().getTimeInMillis()/1000);
		// Whole seconds since the epoch as an int, e.g. 1,700,000,123,456 ms gives 1,700,000,123;
		// it is set before writing, so it changes even if the save fails.
		LandTimeUtils.lastSecond = time;
    	
        String name = RECORD_NAME + recordID;
        FileHandle file = Gdx.files.local(name);
        // The sections go to a side file, which replaces the old save only once all are written,
        // so a failure partway keeps the previous save.
        FileHandle temp = Gdx.files.local(name + ".tmp");
        DataOutputStream dos = new DataOutputStream(temp.write(false));
     
        try
        {        	
        	GPlayData.writePlayData(dos);
            GAchieveData.writeAchieveData(dos);
            GUpgradeData.writeUpgradeData(dos);
            GMessage.writeMessageData(dos);  
            dos.writeUTF(GPlayData.getUserName());
            GAchieveData.writeAchieveDataEx(dos);
            GPlayData.writePlayDateEx(dos);
            Teach.writeTeach(dos);
            JiFei. writeJiFei(dos);
            GSecretUtil.writeGiftGet(dos);
            CG.writeCG(dos);
            CanRenJuJue.writejuJue(dos);
            GuangGao.writeShopLibao(dos);
            // Closing flushes buffered bytes into the side file before it is renamed over the
            // save.
            dos.close();
            temp.file().renameTo(file.file());
        }
        catch (IOException e)
        {
             System.out.println("write record: " + recordID + " error !");
             e.printStackTrace();
        }
        finally
        {
             // Closes the stream when an exception skipped the close above.
             StreamUtils.closeQuietly(dos); 
        }
    }

    public interface RecordReader
    {
         /** 读取存档 */
         public void read(DataInputStream dis) throws IOException;
    }

    public interface RecordWriter
    {
         /** 写入存档 */
         public void write(DataOutputStream dos) throws IOException;
    }
}
