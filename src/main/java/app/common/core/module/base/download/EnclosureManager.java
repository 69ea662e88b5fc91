package app.common.core.module.base.download;

import android.content.Context;
import android.content.SharedPreferences;

import com.sylefen.saas_reconfiguration.modules.base.SaasApplication;

/**
 * The records of the downloaded attachments (enclosures), kept beside their files.
 */
public class EnclosureManager {

    private static final EnclosureManager instance = new EnclosureManager();

    public static EnclosureManager getInstance() {
        return instance;
    }

    public SharedPreferences getRecords() {
        return SaasApplication.getInstance().getSharedPreferences("enclosures", Context.MODE_PRIVATE);
    }

    /** Forgets every record (their files are deleted by the caller). */
    public void clearAll() {
        getRecords().edit().clear().apply();
    }
}
