/*
 * Pairs a serialized plot stream held as a String with its size; the one-argument constructor uses
 * the string's character count.
 */
package pie.plot;

/**
 * 标绘数据流信息
 * 
 */
public class PlotBuffer {
	public String buffer;    // 序列化的流数据，用以保存标绘信息
	public int    bufferSize; //序列化流的字节数
	
	public PlotBuffer(){
		buffer = "";
		bufferSize = 0;
	}
	
	public PlotBuffer(String data, int dataLength){
		buffer = data;
		bufferSize = dataLength;
	}
	
	public PlotBuffer(String data){
		buffer = data;
		bufferSize = data.length();
	}
}
