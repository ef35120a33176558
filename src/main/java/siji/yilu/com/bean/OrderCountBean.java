/*
 * Reply with three int counters, realtimeCount, appointmentCount and voiceCount, each 0 on a fresh
 * instance.
 */
package siji.yilu.com.bean;

public class OrderCountBean {

    public String status;
    public DataBean data;

    public static class DataBean {
        public int realtimeCount;
        public int appointmentCount;
        public int voiceCount;
    }

}
