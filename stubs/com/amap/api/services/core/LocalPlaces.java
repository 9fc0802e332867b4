// Part of the AMap stand-in (the vendor's search and location answer only through its servers, which cannot be had):
// the one small local table of places that the stand-in GeocodeSearch, Inputtips, DistrictSearch and
// AMapLocationClient answer from. Not a vendor class. Districts have centres only, no boundaries.
package com.amap.api.services.core;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Reverse geocoding here picks the nearest entry of one fixed table by great-circle distance, so
 * it names only the regions and places listed below. A point outside every search radius gets no
 * region at all, where AMap's online geocoder answers from its full map data.
 */
public final class LocalPlaces {

    public static final int PROVINCE = 0;
    public static final int CITY = 1;
    public static final int DISTRICT = 2;
    public static final int POI = 3;

    public static final class Place {
        public final int level;
        public final String name;
        public final String province;
        public final String city;
        public final String district;
        public final String address;
        public final String adcode;
        public final double latitude;
        public final double longitude;

        Place(int level, String name, String province, String city, String district, String address, String adcode,
              double latitude, double longitude) {
            this.level = level;
            this.name = name;
            this.province = province;
            this.city = city;
            this.district = district;
            this.address = address;
            this.adcode = adcode;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        /** Province, city and district joined, the city left out where it repeats the province. */
        public String region() {
            return province + (city.equals(province) ? "" : city) + district;
        }
    }

    private static Place province(String name, String adcode, double lat, double lon) {
        return new Place(PROVINCE, name, name, "", "", "", adcode, lat, lon);
    }

    private static Place city(String province, String name, String adcode, double lat, double lon) {
        return new Place(CITY, name, province, name, "", "", adcode, lat, lon);
    }

    private static Place district(String province, String city, String name, String adcode, double lat, double lon) {
        return new Place(DISTRICT, name, province, city, name, "", adcode, lat, lon);
    }

    private static Place poi(String province, String city, String district, String name, String address, String adcode,
                             double lat, double lon) {
        return new Place(POI, name, province, city, district, address, adcode, lat, lon);
    }

    public static final List<Place> ALL = Arrays.asList(
            province("湖南省", "430000", 28.112444, 112.98381),
            city("湖南省", "长沙市", "430100", 28.228209, 112.938814),
            district("湖南省", "长沙市", "芙蓉区", "430102", 28.185389, 113.032539),
            district("湖南省", "长沙市", "天心区", "430103", 28.114526, 112.989897),
            district("湖南省", "长沙市", "岳麓区", "430104", 28.235243, 112.93132),
            district("湖南省", "长沙市", "开福区", "430105", 28.257336, 112.98554),
            district("湖南省", "长沙市", "雨花区", "430111", 28.135722, 113.03527),
            district("湖南省", "长沙市", "望城区", "430112", 28.347458, 112.819549),
            poi("湖南省", "长沙市", "岳麓区", "橘子洲", "橘子洲街道橘子洲", "430104", 28.186596, 112.958214),
            poi("湖南省", "长沙市", "岳麓区", "岳麓山", "登高路58号", "430104", 28.186431, 112.937513),
            poi("湖南省", "长沙市", "芙蓉区", "五一广场", "五一大道", "430102", 28.195924, 112.977005),
            poi("湖南省", "长沙市", "芙蓉区", "长沙站", "车站中路", "430102", 28.194965, 113.013117),
            poi("湖南省", "长沙市", "雨花区", "长沙南站", "花侯路", "430111", 28.147029, 113.064723),
            poi("湖南省", "长沙市", "开福区", "湖南博物院", "东风路50号", "430105", 28.211298, 112.991491),
            province("河北省", "130000", 38.037057, 114.468664),
            city("河北省", "石家庄市", "130100", 38.042307, 114.51486),
            district("河北省", "石家庄市", "长安区", "130102", 38.036347, 114.539395),
            district("河北省", "石家庄市", "桥西区", "130104", 38.004109, 114.461154),
            district("河北省", "石家庄市", "新华区", "130105", 38.051142, 114.463377),
            district("河北省", "石家庄市", "裕华区", "130108", 37.995593, 114.531202),
            poi("河北省", "石家庄市", "桥西区", "石家庄站", "中华南大街", "130104", 38.010148, 114.480712),
            poi("河北省", "石家庄市", "长安区", "河北博物院", "东大街4号", "130102", 38.042788, 114.520974),
            city("北京市", "北京市", "110000", 39.904179, 116.407387),
            district("北京市", "北京市", "东城区", "110101", 39.928353, 116.416357),
            district("北京市", "北京市", "西城区", "110102", 39.912289, 116.365868),
            district("北京市", "北京市", "朝阳区", "110105", 39.921489, 116.443108),
            district("北京市", "北京市", "海淀区", "110108", 39.959893, 116.298056),
            poi("北京市", "北京市", "东城区", "天安门", "东长安街", "110101", 39.908692, 116.397477),
            poi("北京市", "北京市", "东城区", "北京站", "毛家湾胡同甲13号", "110101", 39.902842, 116.427287),
            city("上海市", "上海市", "310000", 31.230525, 121.473667),
            city("天津市", "天津市", "120000", 39.085318, 117.201509),
            city("重庆市", "重庆市", "500000", 29.563707, 106.550483),
            province("广东省", "440000", 23.132191, 113.266531),
            city("广东省", "广州市", "440100", 23.125178, 113.280637),
            city("广东省", "深圳市", "440300", 22.543099, 114.057868),
            province("湖北省", "420000", 30.545861, 114.341921),
            city("湖北省", "武汉市", "420100", 30.593099, 114.305393),
            province("浙江省", "330000", 30.266597, 120.152585),
            city("浙江省", "杭州市", "330100", 30.274084, 120.15507),
            province("四川省", "510000", 30.651226, 104.075881),
            city("四川省", "成都市", "510100", 30.572815, 104.066801),
            province("陕西省", "610000", 34.265472, 108.954239),
            city("陕西省", "西安市", "610100", 34.341568, 108.940174),
            province("江苏省", "320000", 32.061707, 118.763232),
            city("江苏省", "南京市", "320100", 32.060255, 118.796877),
            province("河南省", "410000", 34.765515, 113.753602),
            city("河南省", "郑州市", "410100", 34.746599, 113.625368)
    );

    private LocalPlaces() {
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    private static Place nearest(int level, double lat, double lon, double withinMetres) {
        Place best = null;
        double bestDistance = withinMetres;
        for (Place p : ALL) {
            double d = distance(lat, lon, p.latitude, p.longitude);
            if (p.level == level && d <= bestDistance) {
                best = p;
                bestDistance = d;
            }
        }
        return best;
    }

    /**
     * An address for a point: the region of the nearest district within 15 km (else city within 50 km), then the
     * nearest place within 1 km followed by "附近"; with neither, the coordinates themselves.
     */
    public static String formatAddress(double lat, double lon) {
        Place area = nearest(DISTRICT, lat, lon, 15000);
        if (area == null) {
            area = nearest(CITY, lat, lon, 50000);
        }
        Place poi = nearest(POI, lat, lon, 1000);
        if (area == null && poi == null) {
            return String.format(Locale.US, "%.6f,%.6f", lat, lon);
        }
        String region = area != null ? area.region() : poi.region();
        return poi == null ? region : region + poi.name + "附近";
    }
}
