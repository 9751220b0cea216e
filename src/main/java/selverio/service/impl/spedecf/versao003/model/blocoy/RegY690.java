/*
 * Pairs a mes String, null until set, with a valorReceitaBruta amount that starts at 0.0; both are
 * read and replaced only through plain accessors.
 */
package selverio.service.impl.spedecf.versao003.model.blocoy;

public class RegY690
{
	private String     mes;
	private Double     valorReceitaBruta       			= 0d;
		
	public String getMes()
	{
		return mes;
	}
	public void setMes(String mes)
	{
		this.mes = mes;
	}
	public Double getValorReceitaBruta()
	{
		return valorReceitaBruta;
	}
	public void setValorReceitaBruta(Double valorReceitaBruta)
	{
		this.valorReceitaBruta = valorReceitaBruta;
	}
	
	
	
}
