/*
 * Callback returning the two DNS servers from the Wi-Fi DHCP lease as a JSON array string of
 * dotted IPv4 text. The system service name and the text placed between octets are Strings taken
 * from ms.bd.c.h.a.
 */
package com.galvevia.cleanexpert;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import org.json.JSONArray;

public final class DnsServersReader extends CallbackRegistry.Callback {
    @Override
    public Object call(int code, long arg, String key, Object param) throws Throwable {
        JSONArray srv = new JSONArray();

        Context appCtx = AppContextHolder.shared.context.getApplicationContext();
        try{
            WifiManager wifi = (WifiManager) appCtx.getSystemService((String) ms.bd.c.h.a(0x1000001,0x0,0x0L,"",new byte[]{}));
            DhcpInfo info = wifi.getDhcpInfo();
            // DhcpInfo stores the first octet in the lowest byte, so shifts of 0, 8, 16 and 24
            // give octets in written order; 0x0101A8C0 yields 192, 168, 1, 1.
            srv.put(new StringBuilder().append(info.dns1 & 0xff).append((String) ms.bd.c.h.a(0x1000001,0x0,0x0L,"",new byte[]{})).append((info.dns1 >> 8) & 0xff).append((String) ms.bd.c.h.a(0x1000001,0x0,0x0L,"",new byte[]{})).append((info.dns1 >> 16) & 0xff).append((String) ms.bd.c.h.a(0x1000001,0x0,0x0L,"",new byte[]{})).append((info.dns1 >> 24) & 0xff).toString());
            srv.put(new StringBuilder().append(info.dns2 & 0xff).append((String) ms.bd.c.h.a(0x1000001,0x0,0x0L,"",new byte[]{})).append((info.dns2 >> 8) & 0xff).append((String) ms.bd.c.h.a(0x1000001,0x0,0x0L,"",new byte[]{})).append((info.dns2 >> 16) & 0xff).append((String) ms.bd.c.h.a(0x1000001,0x0,0x0L,"",new byte[]{})).append((info.dns2 >> 24) & 0xff).toString());
        } catch (Throwable th) {
            // Any failure is swallowed; the caller gets the entries added so far, possibly none.
            String via = (String) ms.bd.c.h.a(0x1000001,0x0,0x0L,"",new byte[]{});
        }

        return srv.toString();
    }
}
