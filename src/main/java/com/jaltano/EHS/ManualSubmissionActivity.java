/*
 * Gathers photos from the camera or the gallery into a list, then packs them into one PDF for
 * ManualSubmissionPresenter. manualSubmissions is the same list the adapter displays, so each
 * image added by addImageToList appears after notifyDataSetChanged. The add button starts a camera
 * or picker activity with a request code, and onActivityResult routes the returned data by that
 * code. Submit writes one PDF image per list entry, in list order, to app-private storage and then
 * hands the file to the presenter.
 */
package com.jaltano.EHS;

import Common.ActivityBase;
import Common.NavBar;

import Model.IManualSubmission;
import Model.ManualSubmission;

import Presenters.ManualSubmissionPresenter;

import Views.IManualSubmissionView;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.jaltano.EHS.Adapters.GenericListItemAdapter;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Image;
import com.lowagie.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

public class ManualSubmissionActivity extends ActivityBase implements IManualSubmissionView
{
	private ManualSubmissionPresenter presenter;
	/**
	 * Backed by manualSubmissions itself, so changes to that list show in the ListView only after
	 * notifyDataSetChanged.
	 */
	private GenericListItemAdapter<IManualSubmission> adapter;
	private List<IManualSubmission> manualSubmissions;
	private ListView listView;
	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult; they must
	 * differ for the switch to tell camera results from gallery ones.
	 */
	private static final int IMAGE_PICK = 1; 
	public static final int IMAGE_CAPTURE = 2;

	
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        presenter = new ManualSubmissionPresenter(this);
        NavBar navBar = new NavBar("Manual Submission", true, R.drawable.addbtn);        
        setActivityBaseContentView(R.layout.manualsubmission, navBar);
        navBar.getRightBtn().setOnClickListener(onAddBtn_Click);  
        listView = (ListView)findViewById(R.id.listView);
        manualSubmissions = new ArrayList<IManualSubmission>();
        adapter = new GenericListItemAdapter<IManualSubmission>(this, R.layout.manualsubmissionlistitem, manualSubmissions);
        listView.setAdapter(adapter);
        Button submitBtn = (Button)findViewById(R.id.uxp2ndBottomBtn);
        submitBtn.setBackgroundResource(R.drawable.submitbtn);
        submitBtn.setOnClickListener(onSubmitBtn_Click);
        Button cancelBtn = (Button)findViewById(R.id.uxpCancelBtn);
        // Only the submit button is shown in this screen's bottom bar.
        cancelBtn.setVisibility(View.GONE);                           
    }
	
	View.OnClickListener onSubmitBtn_Click = new View.OnClickListener()
	{		
		@Override
		public void onClick(View v)
		{
			// An empty list never creates a file; the user is asked to add an image instead.
			if(manualSubmissions.size() > 0)
			{
				File saveLocation = new File(getFilesDir(), "ManualSubmission");
				// Named after the current screening's key, e.g. key 123 gives
				// ManualSubmission/123.pdf under the app's files directory, so a later submit for
				// the same screening truncates and rewrites that file.
				File pdfFile = new File(saveLocation, String.format("%s.pdf", getSession().getConsumer().getScreening().getScreeningKey()));
				Document document = new Document();
				boolean isWritten = false;
				try
				{					
					if(!saveLocation.exists())
					{
						saveLocation.mkdirs();
					}
					FileOutputStream fileOutputStream = new FileOutputStream(pdfFile);
					// The writer must be attached before document.open() so the document's content
					// is streamed into this file.
					PdfWriter.getInstance(document, fileOutputStream);
					if(!saveLocation.exists())
					{
						saveLocation.mkdirs();
					}
					document.open();
					Image image;
					for(IManualSubmission manualSubmission : manualSubmissions)
					{
						ByteArrayOutputStream stream = new ByteArrayOutputStream();
						// Each bitmap is re-encoded as JPEG at quality 100 and embedded as its own
						// image, in list order.
						manualSubmission.getImage().compress(Bitmap.CompressFormat.JPEG, 100, stream);
						image = Image.getInstance(stream.toByteArray());						
						document.add(image);
					}
					// Set only after every image has been added; an exception anywhere above
					// leaves it false.
					isWritten = true;
				}
				catch (DocumentException e)
				{	
				}
				catch (FileNotFoundException e)
				{
					e.printStackTrace();
				}
				catch (MalformedURLException e)
				{
					e.printStackTrace();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
				finally
				{
					// close() finishes the PDF before the presenter receives the file. Being in
					// finally, close runs even after a caught exception, and then the file is not sent.
					document.close();
					if (isWritten) presenter.saveManualSubmission(pdfFile);
					else setErrorMessage("Error while creating the manual submission please try again.");
				}
			}
			else
			{
				setErrorMessage("Please add at least one image.");
			}
		}
	};
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Cancelled or failed results are ignored, and request codes other than the two constants
		// fall through the switch.
		if (resultCode == Activity.RESULT_OK)
		{
			switch (requestCode)
			{
				case IMAGE_PICK:
					imageFromGallery(resultCode, data);
					break;
				case IMAGE_CAPTURE:
					imageFromCamera(resultCode, data);
					break;
			}
		}
	}

	private void imageFromCamera(int resultCode, Intent data)
	{		
		// With no output location given to the camera, it returns a small bitmap in the "data"
		// extra.
		Bitmap image = (Bitmap) data.getExtras().get("data");
		addImageToList(image);
	}

	private void addImageToList(Bitmap image)
	{
		IManualSubmission manualSubmission = new ManualSubmission();
		manualSubmission.setImage(image);
		manualSubmissions.add(manualSubmission);
		adapter.notifyDataSetChanged();
	}

	private void imageFromGallery(int resultCode, Intent data)
	{
		Uri selectedImage = data.getData();        
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        // The MediaStore DATA column gives a file path when the provider exposes one; a negative
        // column index leaves the path null.
        Cursor cursor = getContentResolver().query(selectedImage,filePathColumn, null, null, null);
        cursor.moveToFirst();
        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
        String filePath = (columnIndex < 0) ? null : cursor.getString(columnIndex);
        cursor.close();         
        Bitmap image = BitmapFactory.decodeFile(filePath);
        // Document pickers and cloud galleries give no file path, so the image is read through
        // the Uri itself.
        if (image == null)
        {
            try
            {
                InputStream stream = getContentResolver().openInputStream(selectedImage);
                image = BitmapFactory.decodeStream(stream);
                stream.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        // When neither the path nor the stream yields a bitmap, nothing is added and no message is
        // shown.
        if (image != null) addImageToList(image);
	}

	View.OnClickListener onAddBtn_Click = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			AlertDialog.Builder getImageFrom = 
	            new AlertDialog.Builder(v.getContext());         
			 getImageFrom.setTitle("Select:");
			 final CharSequence[] opsChars = {"Take Picture", "Choose Picture From Gallery"};
			 getImageFrom.setItems(opsChars, new android.content.DialogInterface.OnClickListener()
			 {			
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					// which is the index into opsChars: 0 opens the camera, 1 opens the gallery
					// chooser.
					if (which == 0)
					{
						Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						startActivityForResult(cameraIntent, IMAGE_CAPTURE);
					}
					else if (which == 1)
					{
						Intent intent = new Intent();
						intent.setType("image/*");
						intent.setAction(Intent.ACTION_GET_CONTENT);
						startActivityForResult(Intent.createChooser(intent, "Select Picture"), IMAGE_PICK);
					}
					dialog.dismiss();
				}
			}).create().show();			
		}
	};
	
	@Override
	public void onResume()
	{	
		super.onResume();
	}
}
