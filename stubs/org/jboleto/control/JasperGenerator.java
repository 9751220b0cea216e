package org.jboleto.control;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

import net.sf.jasperreports.engine.JREmptyDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.design.JRDesignBand;
import net.sf.jasperreports.engine.design.JRDesignExpression;
import net.sf.jasperreports.engine.design.JRDesignImage;
import net.sf.jasperreports.engine.design.JRDesignParameter;
import net.sf.jasperreports.engine.design.JRDesignSection;
import net.sf.jasperreports.engine.design.JRDesignStaticText;
import net.sf.jasperreports.engine.design.JRDesignTextField;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.type.ScaleImageEnum;

import org.jboleto.Banco;
import org.jboleto.JBoletoBean;
import org.jboleto.exceptions.BoletoException;

/**
 * Stand-in for the outside boleto library (not served by any registry): lays out boletos with
 * JasperReports, one page each, and writes them out as PDF. The layout is built in code: a
 * labelled box for each field of the boleto, the typeable line and the bar code (interleaved 2 of
 * 5).
 */
public class JasperGenerator implements Generator {

	/**
	 * Label, bean property, x, y and width of each box of the page.
	 */
	private static final Object[][] CAMPOS = {
		{ "Local de pagamento", "localPagamento", 0, 60, 400 },
		{ "Vencimento", "dataVencimento", 400, 60, 155 },
		{ "Beneficiario", "cedente", 0, 90, 300 },
		{ "CPF/CNPJ", "cpfCedente", 300, 90, 100 },
		{ "Agencia/Codigo beneficiario", "agenciaCodCedenteFormato", 400, 90, 155 },
		{ "Data do documento", "dataDocumento", 0, 120, 100 },
		{ "No documento", "noDocumento", 100, 120, 100 },
		{ "Especie doc.", "especieDocumento", 200, 120, 70 },
		{ "Aceite", "aceite", 270, 120, 40 },
		{ "Data processamento", "dataProcessamento", 310, 120, 90 },
		{ "Nosso numero", "nossoNumeroFormato", 400, 120, 155 },
		{ "Carteira", "carteira", 0, 150, 100 },
		{ "Parcela", "numeroParcela", 100, 150, 100 },
		{ "(=) Valor do documento", "valorBoleto", 400, 150, 155 },
		{ "Instrucoes", "instrucao1", 0, 180, 400 },
		{ "", "instrucao2", 0, 200, 400 },
		{ "", "instrucao3", 0, 215, 400 },
		{ "", "instrucao4", 0, 230, 400 },
		{ "(-) Desconto", "valorDescontos", 400, 180, 155 },
		{ "(+) Juros/Multa", "valorJuros", 400, 210, 155 },
		{ "(=) Valor cobrado", "valorCobrado", 400, 240, 155 },
		{ "Pagador", "nomeSacado", 0, 270, 400 },
		{ "CPF/CNPJ", "cpfSacado", 400, 270, 155 },
		{ "Endereco", "enderecoSacado", 0, 300, 300 },
		{ "Bairro", "bairroSacado", 300, 300, 100 },
		{ "CEP", "cepSacado", 400, 300, 155 },
		{ "Cidade", "cidadeSacado", 0, 330, 300 },
		{ "UF", "ufSacado", 300, 330, 100 },
	};

	private static JasperReport layout;

	private JasperPrint jasperPrint;

	public JasperPrint getJasperPrint() {
		return jasperPrint;
	}

	public void addBoleto(JBoletoBean boleto, Banco banco) throws BoletoException {
		try {
			Map<String, Object> params = new HashMap<String, Object>();
			for (Object[] campo : CAMPOS) {
				params.put((String) campo[1], org.apache.commons.beanutils.PropertyUtils.getSimpleProperty(boleto, (String) campo[1]));
			}
			params.put("banco", String.format("%03d-%d", banco.getCodigo(), dvBanco(banco.getCodigo())));
			params.put("linhaDigitavel", banco.getLinhaDigitavel());
			params.put("codigoBarras", desenharCodigoBarras(banco.getCodigoBarras()));
			JasperPrint pagina = JasperFillManager.fillReport(getLayout(), params, new JREmptyDataSource(1));
			if (jasperPrint == null) {
				jasperPrint = pagina;
			} else {
				pagina.getPages().forEach(jasperPrint::addPage);
			}
		} catch (JRException ex) {
			throw new BoletoException("Erro ao montar o boleto: " + ex.getMessage(), ex);
		} catch (ReflectiveOperationException ex) {
			throw new BoletoException("Erro ao ler os dados do boleto: " + ex.getMessage(), ex);
		}
	}

	public void closeBoleto(String arquivo) throws BoletoException {
		if (jasperPrint == null) {
			throw new BoletoException("Nenhum boleto para gravar.");
		}
		try {
			JasperExportManager.exportReportToPdfFile(jasperPrint, arquivo);
		} catch (JRException ex) {
			throw new BoletoException("Erro ao gravar o boleto em " + arquivo + ": " + ex.getMessage(), ex);
		}
	}

	/**
	 * Check digit of the bank code, modulo 11 with weights 2 to 9.
	 */
	private static int dvBanco(int codigo) {
		String c = String.format("%03d", codigo);
		int soma = 0;
		int peso = 2;
		for (int i = c.length() - 1; i >= 0; i--) {
			soma += (c.charAt(i) - '0') * peso++;
		}
		int dv = 11 - soma % 11;
		return dv > 9 ? 0 : dv;
	}

	/**
	 * Interleaved 2 of 5: the digits go in pairs, the first of a pair in the bars and the second in
	 * the spaces; narrow is one unit, wide three.
	 */
	private static Image desenharCodigoBarras(String codigo) {
		String[] padroes = { "nnwwn", "wnnnw", "nwnnw", "wwnnn", "nnwnw", "wnwnn", "nwwnn", "nnnww", "wnnwn", "nwnwn" };
		StringBuilder sequencia = new StringBuilder("nnnn");
		for (int i = 0; i + 1 < codigo.length(); i += 2) {
			String barras = padroes[codigo.charAt(i) - '0'];
			String espacos = padroes[codigo.charAt(i + 1) - '0'];
			for (int j = 0; j < 5; j++) {
				sequencia.append(barras.charAt(j)).append(espacos.charAt(j));
			}
		}
		sequencia.append("wnn");
		int largura = 20;
		for (char c : sequencia.toString().toCharArray()) {
			largura += c == 'w' ? 3 : 1;
		}
		BufferedImage img = new BufferedImage(largura, 50, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, largura, 50);
		g.setColor(Color.BLACK);
		int x = 10;
		boolean barra = true;
		for (char c : sequencia.toString().toCharArray()) {
			int w = c == 'w' ? 3 : 1;
			if (barra) {
				g.fillRect(x, 0, w, 50);
			}
			x += w;
			barra = !barra;
		}
		g.dispose();
		return img;
	}

	private static synchronized JasperReport getLayout() throws JRException {
		if (layout == null) {
			JasperDesign design = new JasperDesign();
			design.setName("boleto");
			design.setPageWidth(595);
			design.setPageHeight(842);
			design.setColumnWidth(555);
			design.setLeftMargin(20);
			design.setRightMargin(20);
			design.setTopMargin(20);
			design.setBottomMargin(20);
			JRDesignBand band = new JRDesignBand();
			band.setHeight(440);

			parametro(design, "banco", String.class);
			parametro(design, "linhaDigitavel", String.class);
			parametro(design, "codigoBarras", Image.class);
			band.addElement(texto("$P{banco}", 0, 30, 80, 20, true));
			band.addElement(texto("$P{linhaDigitavel}", 150, 30, 405, 20, true));
			for (Object[] campo : CAMPOS) {
				int x = (Integer) campo[2];
				int y = (Integer) campo[3];
				int w = (Integer) campo[4];
				parametro(design, (String) campo[1], String.class);
				if (!((String) campo[0]).isEmpty()) {
					JRDesignStaticText rotulo = new JRDesignStaticText();
					rotulo.setText((String) campo[0]);
					rotulo.setX(x);
					rotulo.setY(y);
					rotulo.setWidth(w);
					rotulo.setHeight(10);
					rotulo.setFontSize(6f);
					band.addElement(rotulo);
				}
				band.addElement(texto("$P{" + campo[1] + "}", x, y + 10, w, 15, false));
			}
			JRDesignImage barras = new JRDesignImage(design);
			barras.setExpression(new JRDesignExpression("$P{codigoBarras}"));
			barras.setX(0);
			barras.setY(370);
			barras.setWidth(400);
			barras.setHeight(50);
			barras.setScaleImage(ScaleImageEnum.FILL_FRAME);
			band.addElement(barras);
			((JRDesignSection) design.getDetailSection()).addBand(band);
			layout = JasperCompileManager.compileReport(design);
		}
		return layout;
	}

	private static void parametro(JasperDesign design, String nome, Class<?> tipo) throws JRException {
		JRDesignParameter p = new JRDesignParameter();
		p.setName(nome);
		p.setValueClass(tipo);
		design.addParameter(p);
	}

	private static JRDesignTextField texto(String expressao, int x, int y, int w, int h, boolean negrito) {
		JRDesignTextField t = new JRDesignTextField();
		t.setExpression(new JRDesignExpression(expressao));
		t.setX(x);
		t.setY(y);
		t.setWidth(w);
		t.setHeight(h);
		t.setFontSize(negrito ? 11f : 8f);
		t.setBold(negrito);
		t.setBlankWhenNull(true);
		return t;
	}
}
