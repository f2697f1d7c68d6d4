/*
 * Base for file-transfer tasks. It stores a flag given at construction and forwards AsyncTask's
 * progress and completion callbacks to abstract overloads that also receive that flag, so each
 * subclass gets its own flag with every progress update and with the final result.
 */
package com.lanrotro.plsh.network;

import android.os.AsyncTask;

/**
 * 文件传输专用AsyncTask
 */
public abstract class AsyncTask4FileTransmit extends AsyncTask<Object, Integer, Object> {

	private String flag;

	public AsyncTask4FileTransmit(String flag) {
		super();
		this.flag = flag;
	}

	@Override
	protected abstract String doInBackground(Object... params);

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
		this.onProgressUpdate(flag, values);
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		this.onPostExecute(flag, result);
	}

	/**
	 * 继承之后重写该方法替代onProgressUpdate(Integer... values)
	 * 
	 * @param values
	 */
	protected abstract void onProgressUpdate(String flag, Integer... values);

	/**
	 * 继承之后重写该方法替代onPostExecute(Object result)
	 * 
	 * @param result
	 */
	protected abstract void onPostExecute(String flag, Object result);

}
