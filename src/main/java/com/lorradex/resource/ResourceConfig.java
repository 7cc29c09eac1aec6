/*
 * Holds a named, versioned list of downloadable resources and converts it to and from JSON text
 * through the inherited name, version and resource accessors. A config lacking a non-empty name or
 * version counts as invalid and yields null in both directions.
 */
package com.lorradex.resource;

import android.text.TextUtils;

import com.lorradex.annotation.ApiVersion;
import com.lorradex.model.ResourceManifest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ApiVersion({0,1,1455,18})
public class ResourceConfig extends ResourceManifest {

    public ResourceConfig(){

    }

    // A null manifest leaves an empty config; otherwise the name, version and resource list are
    // taken from it.
    public ResourceConfig(ResourceManifest manifest){
        if(manifest != null){
            setName(manifest.getName());
            setVersion(manifest.getVersion());

            setResources(manifest.getResources());

        }
    }

    // Null or empty text and malformed JSON both give null, the same result as text that parses
    // into an invalid config.
    public static ResourceConfig fromJson(String config){
        if(TextUtils.isEmpty(config)) return null;
        try{
            JSONObject jsonObject = new JSONObject(config);
            return fromJsonObject(jsonObject);
        }catch (JSONException e){

        }

        return null;
    }

    public static ResourceConfig fromJsonObject(JSONObject jsonObject){
        if(jsonObject == null){
            return null;
        }
        ResourceConfig config = new ResourceConfig();
        // optString yields an empty string for a missing key, which makes isValid fail. For
        // example, {"name":"a","version":"1"} parses to a valid config with an empty resource
        // list.
        config.setName(jsonObject.optString("name"));
        config.setVersion(jsonObject.optString("version"));

        JSONArray resArray = jsonObject.optJSONArray("resources");
        ArrayList<Resource> mResList = new ArrayList<>();
        if(resArray != null && resArray.length() > 0){
            for(int i=0;i<resArray.length();i++){
                JSONObject resItem = resArray.optJSONObject(i);
                // Entries that are not objects are skipped rather than failing the whole parse,
                // and a missing level reads as 0.
                if(resItem == null) continue;
                Resource res = new Resource();
                res.setUrl(resItem.optString("url"));
                res.setMd5(resItem.optString("md5"));
                res.setLevel(resItem.optInt("level"));

                mResList.add(res);
            }
        }
        config.setResources(mResList);

        if(!config.isValid()){
            return null;
        }

        return config;
    }

    @Override
    public String toJson(){
        // putOpt drops null values, so a resource with a null url is written without that key. The
        // resources array is always written, possibly empty.
        if(!isValid())return null;

        try{
            JSONObject object = new JSONObject();
            object.putOpt("name",getName());
            object.putOpt("version",getVersion());

            JSONArray resArray = new JSONArray();
            if(getResources() != null){
                for(Resource item : getResources()){
                    if(item == null) continue;
                    JSONObject resObj = new JSONObject();
                    resObj.putOpt("url",item.getUrl());
                    resObj.putOpt("md5",item.getMd5());
                    resObj.putOpt("level",item.getLevel());

                    resArray.put(resObj);
                }
            }
            object.putOpt("resources",resArray);
            return object.toString();
        }catch (JSONException e){

        }
        return null;
    }


    @Override
    public boolean isValid() {
        return !TextUtils.isEmpty(getVersion()) && !TextUtils.isEmpty(getName());
    }
}
