/*
 * Holds three string constants and no behaviour: a colon-separated hex byte string, a plain text
 * value, and a Base64 text followed by a space and a suffix. Nothing here reads or parses them, so
 * any code that uses them must handle each format itself.
 */
package com.galbemex.AISocket;

public class FinalData {

    /**
     * Bytes are written as two hex digits joined by colons, so code that uses this value must
     * split on ':' before parsing.
     */
    public static final String mode = "00:c9:d5:a3:1d:fc:e8:13:6c:15:4c:9e:88:ca:5f:0b:a8:9d:62:88:9d:45:62:c7:f1:fe:e7:0e:ba:b9:aa:02:83:90:52:bf:11:4b:c7:f1:7b:bd:3f:34:5e:53:4d:9c:b8:90:bb:e9:b2:e2:f2:8c:38:12:d7:68:46:d4:37:ed:97:71:9b:d8:18:f2:af:fd:70:e0:f8:3e:cd:48:65:ff:77:d2:84:fb:5a:f5:69:cf:89:93:aa:8d:be:b1:0a:98:17:7c:a1:a7:4a:20:08:42:b7:13:da:3b:98:1c:fb:80:aa:12:26:58:4e:0c:51:ca:e3:d1:46:2d:5d:ed:77:3b:c3:7e:7b:25:ce:53:be:af:51:6c:66:91:7c:26:52:68:30:e1:67:e2:a3:a7:45:55:cd:ee:81:fd:7e:c8:02:5a:59:2d:db:dc:14:07:dd:4e:1d:aa:77:75:97:93:0d:2a:1c:3c:e8:2a:4b:51:ba:95:cd:e0:83:14:10:a9:3f:36:26:23:c3:b8:66:98:92:a8:45:c1:b9:9d:6a:12:1f:97:1e:94:26:2a:0e:0d:0f:e9:2f:34:17:dc:b8:91:4e:9e:55:97:18:b8:3e:4b:53:f9:d7:37:fe:bc:8b:08:e5:1d:81:37:87:bf:86:ac:bb:25:2c:3c:ac:f3:49:98:17:73:1b";


    public static final String exponet = "YOUR_PRIVATE_EXPONENT";


    /**
     * The Base64 part ends at the first space, so the trailing suffix has to be stripped before
     * decoding.
     */
    public static final String pub = "QAAAAO1QFo4bcxeYSfOsPCwlu6yGv4c3gR3lCIu8/jfX+VNLPrgYl1WeTpG43Bc0L+kPDQ4qJpQelx8Sap25wUWokphmuMMjJjY/qRAUg+DNlbpRSyroPBwqDZOXdXeqHU7dBxTc2y1ZWgLIfv2B7s1VRaej4mfhMGhSJnyRZmxRr75TziV7fsM7d+1dLUbR48pRDE5YJhKqgPscmDvaE7dCCCBKp6F8F5gKsb6NqpOJz2n1WvuE0nf/ZUjNPvjgcP2v8hjYm3GX7TfURmjXEjiM8uKy6buQuJxNU140P7178cdLEb9SkIMCqrm6Duf+8cdiRZ2IYp2oC1/KiJ5MFWwT6Pwdo9XJVs12PaM51YxNQ8kBzomGup07Bb1bhJmOPGtHjsbho1ZBAZXizHWOtCA41if1kwWHSKPB3lp1oSnh1fojzmg7PfY9ik9btCqsEfmZnLfmOyp8mQkiqHLkYvlxNLTa8vJtxsuDzbWsnDh983mgC25WfXq62NEwqINf23kczGwTM9pAv/4vdVsdU/qab63poRXRMneHD5DLpeVtx+c1BZul45TA08hjCLOla6EDNBW2c6h38nrNDTymmxHjtXeSlhAh7efv1fnQ1lU1EbagkPMJPbTCoR57SrRGfJ88/FBMlagLpOsCA+HFcgFtSWmlBi8rxIhB9v9cpUK7eqM7B+QJTwEAAQA= @unknown";
}
