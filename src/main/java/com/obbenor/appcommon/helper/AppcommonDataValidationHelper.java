package com.obbenor.appcommon.helper;

import java.io.File;

public class AppcommonDataValidationHelper {

    
    private AppcommonDataValidationHelper(){
    }
    
    private static AppcommonDataValidationHelper _instance;
    
    public static AppcommonDataValidationHelper getAppcommonDataValidationHelper(){
        if(_instance == null){
            _instance = new AppcommonDataValidationHelper();
        }   
        return _instance;
    }
    

    /**
     * { Checks whether the path element is a plain file name without any directory part } 
     * @param path the path element to check
     * @return true if the path neither starts with a separator or "." nor contains a separator
     */
    public static boolean isPathAFile(String path){
        // Rejects any name starting with ".", including ".." and hidden names such as ".cfg"; path
        // must not be null.
        if(!path.startsWith(File.separator) && !path.startsWith(".") && !path.contains(File.separator))
            return true;
        return false;
    }

}
