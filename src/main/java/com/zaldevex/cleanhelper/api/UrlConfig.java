/*
 * Holds server and page URLs as public mutable static fields, chosen from
 * AppConstants.serverEnvironment when the class is first initialized. Field initializers run first
 * in textual order, and the static block then overwrites whichever fields the matching case
 * assigns. A field the case leaves out keeps its initializer value. The private per-environment
 * strings are copied into the public valueCardUrl and contentfulUrl. Since the fields aren't
 * final, any later assignment changes the value every reader sees.
 */
package com.zaldevex.cleanhelper.api;

import com.zaldevex.cleanhelper.AppConstants;

public class UrlConfig {

    /**
     * These initial values equal case 0's and are overwritten by the static block.
     */
    public static String baseUrl = "https://gtoread.cleanapp.example/";
    public static String uploadUrl = "http://smsapi.cleanapp.example/svc/file/upload";
    public static String cikaPageUrl = "https://special.cleanapp.example/2019/fw_baojie_cika/index.html?cleanerPhone=";
    public static String imageBaseUrl = "http://image.cleanapp.example/";

    private static String devValueCardUrl          = "http://s.m.d.cleanapp.example/valueCard/index.shtml";
    private static String testValueCardUrl         = "http://s.m.t.cleanapp.example/valueCard/index.shtml";
    private static String qaValueCardUrl           = "http://s.m.q.cleanapp.example/valueCard/index.shtml";
    private static String onlineValueCardUrl       = "http://s.m.cleanapp.example/valueCard/index.shtml";
    private static String stagingContentfulUrl     = "http://contentful.cleanapp.example/staging/fuwu/baojieapp/be83ab3ecd0db773eb2dc1b0a17836a1.json";
    private static String preprodContentfulUrl     = "http://contentful.cleanapp.example/preprod/fuwu/baojieapp/be83ab3ecd0db773eb2dc1b0a17836a1.json";
    private static String onlineContentfulUrl      = "http://contentful.cleanapp.example/online/fuwu/baojieapp/be83ab3ecd0db773eb2dc1b0a17836a1.json";

    /**
     * These must come after the private fields they read, because Java rejects forward references
     * by simple name in field initializers. The preprod contentful value is replaced in every
     * case, including default.
     */
    public static String valueCardUrl              = onlineValueCardUrl;
    public static String contentfulUrl             = preprodContentfulUrl;



    static {
        switch (AppConstants.serverEnvironment) {
            case 0:
                baseUrl = "https://gtoread.cleanapp.example/";
                uploadUrl = "http://smsapi.cleanapp.example/svc/file/upload";
                imageBaseUrl = "http://image.cleanapp.example/";
                cikaPageUrl = "https://special.cleanapp.example/2019/fw_baojie_cika/index.html?cleanerPhone=";

                contentfulUrl = onlineContentfulUrl;
                valueCardUrl = onlineValueCardUrl;
                break;

            case 1:
                baseUrl = "http://toread.t.cleanapp.example/";
                uploadUrl = "http://smsapi.t.cleanapp.example/svc/file/upload";
                // Cases 1, 2 and 4 share this image host.
                imageBaseUrl = "http://10.16.34.48:8080/";
                cikaPageUrl = "https://special.t.cleanapp.example/2019/fw_baojie_cika/index.html?cleanerPhone=";

                contentfulUrl = stagingContentfulUrl;
                valueCardUrl = testValueCardUrl;
                break;

            case 2:
                baseUrl = "http://toread.q.cleanapp.example/";
                uploadUrl = "http://smsapi.q.cleanapp.example/svc/file/upload";
                imageBaseUrl = "http://10.16.34.48:8080/";
                cikaPageUrl = "https://special.q.cleanapp.example/2019/fw_baojie_cika/index.html?cleanerPhone=";

                contentfulUrl = preprodContentfulUrl;
                valueCardUrl = qaValueCardUrl;
                break;

            case 4:
                baseUrl = "http://toread.d.cleanapp.example/";
                uploadUrl = "http://smsapi.d.cleanapp.example/svc/file/upload";
                imageBaseUrl = "http://10.16.34.48:8080/";
                cikaPageUrl = "https://special.t.cleanapp.example/2019/fw_baojie_cika/index.html?cleanerPhone=";


                contentfulUrl = stagingContentfulUrl;
                valueCardUrl = devValueCardUrl;
                break;

            case 5:
                // This case doesn't assign imageBaseUrl, so that field keeps its initializer
                // value.
                baseUrl = "http://10.30.27.70:8080/";
                uploadUrl = "http://smsapi.t.cleanapp.example/svc/file/upload";
                cikaPageUrl = "https://special.t.cleanapp.example/2019/fw_baojie_cika/index.html?cleanerPhone=";

                contentfulUrl = stagingContentfulUrl;
                valueCardUrl = testValueCardUrl;
                break;

            // Any other value, such as 3, uses the same base and upload hosts as case 0 with the
            // cika page of cases 1, 4 and 5. imageBaseUrl keeps its initializer value.
            default:
                baseUrl = "https://gtoread.cleanapp.example/";
                uploadUrl = "http://smsapi.cleanapp.example/svc/file/upload";
                cikaPageUrl = "https://special.t.cleanapp.example/2019/fw_baojie_cika/index.html?cleanerPhone=";

                contentfulUrl = onlineContentfulUrl;
                valueCardUrl = onlineValueCardUrl;
        }
    }



}
