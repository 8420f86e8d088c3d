/*
 * Plain event object pairing a MyEdaListResDto with a publisher string, both held in public fields
 * set by the constructor.
 */
package cn.leancloud.chatkit.event;

import com.jalvevel.healthbaba.my.data.bean.MyEdaListResDto;

/**
 * 从我的私信点击EDA事件
 */
public class YZPrivacyLetterEdaEvent {
    public MyEdaListResDto dto;
    public String publisher;
    public YZPrivacyLetterEdaEvent(MyEdaListResDto dto, String publisher){
        this.dto = dto;
        this.publisher = publisher;
    }
}
