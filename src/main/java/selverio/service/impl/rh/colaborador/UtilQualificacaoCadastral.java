/*
 * Builds and reads the files of the cadastral qualification exchange. It queries active,
 * non-dismissed employees of three type identifiers and writes each one as a fixed-width,
 * semicolon-separated line of CPF, PIS, name and birth date. It also reads the semicolon-separated
 * return file, splits each line into numbered fields with getReplaceTokens, and maps fields 1 to
 * 21 onto a LeiuteRetornoQualificacao. Each error-code field becomes "OK" for "0" or a readable
 * message otherwise. Lines whose CPF does not match an employee of the given company are dropped.
 */
package selverio.service.impl.rh.colaborador;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Colaborador;
import selverio.model.vo.Empresa;
import selverio.service.impl.rh.colaborador.model.LeiuteRetornoQualificacao;
import selverio.tools.tokens.StringToken;

import org.apache.commons.lang3.StringUtils;

import selverio.tools.StringUtil;

public class UtilQualificacaoCadastral {

	public List findColaboradorQualificacaoCadastral() {

		// Only employees with ativo = 1 and no dismissal date are selected, and only those whose
		// type identifier is one of the three values bound below to :empregado, :socio and
		// :menorAprendiz.
		String hql = " from Colaborador c "
               	+ " where  c.ativo = :sim "
               				+ " and c.dataDemissao is null and "
               				+ " (c.tipoColaborador.identificador = :empregado "
               				+ " or  c.tipoColaborador.identificador = :socio "
               				+ " or c.tipoColaborador.identificador = :menorAprendiz)";
		                   
		List ret = CoreBdUtil.getInstance().getSession().createQuery(hql)
		                        .setShort("sim", (short) 1)
		                        .setLong("empregado", 0)
        						.setLong("socio", 7)
        						.setLong("menorAprendiz", 3)
        						.list();
		return ret;
	}

	public void gerarArquivo(List colaboradores, File arquivo) throws IOException {
		criarArquivo(colaboradores,arquivo);
	}

	private void criarArquivo(List colaboradores, File arquivo) throws IOException {

		// The writer opens in append mode, so lines are added after whatever the file already
		// contains rather than replacing it.
		FileWriter fileWriter = new FileWriter(arquivo,true);

		PrintWriter writer = new PrintWriter(fileWriter);

		String cpf;
		String pis;
		String nome;
		String dataNascimento;

		for(Object obj : colaboradores){
			Colaborador c = (Colaborador) obj;
			cpf =  StringUtil.refina(c.getPessoa().getComplemento().getCnpj());
			pis = c.getNumeroPis();
			nome = c.getPessoa().getNome();
			dataNascimento = formatarDatas8Digitos(c.getPessoa().getComplemento().getDataNascimento());



			// Each line has a fixed layout: an 11-digit CPF, an 11-digit PIS, a 60-character name
			// and an 8-character date, separated by ";". For example, a CPF of "123" is written as
			// "00000000123", and a missing birth date is written as eight spaces.
			writer.append(completarComZeroEsquerda(cpf, 11));
			writer.append(";");
			writer.append(completarComZeroEsquerda(pis, 11));
			writer.append(";");
			writer.append(completarComBrancoDireita(StringUtil.clearStringXml(c.getPessoa().getNome()), 60));
			writer.append(";");
			writer.append(dataNascimento);
			writer.println();

		}

		// One extra empty line is written after the last record, before flushing and closing.
		writer.println();
		writer.flush();
		writer.close();

	}

	
	/**
	 * Values longer than tam are cut to their first tam characters rather than padded. For
	 * example, ("12345", 3) gives "123" and ("7", 3) gives "007". The right-padding variant below
	 * follows the same rule with spaces.
	 */
	public static String completarComZeroEsquerda(String st, int tam){
		if(st.length()>tam){
            return st.substring(0, tam);
        }
        return StringUtils.leftPad(st, tam, "0");
	}
	
	public static String completarComBrancoDireita(String st, int tam){
		if(st.length()>tam){ 
            return st.substring(0, tam);
        }
        return StringUtils.rightPad(st, tam, " ");
	}
	
	/**
	 * A null date yields eight spaces, so the field keeps the same width as a formatted ddMMyyyy
	 * date.
	 */
	public static String formatarDatas8Digitos(Date data) {
		if (data != null) {

			DateFormat dataFormatada = new SimpleDateFormat("ddMMyyyy");
			String dataVenc = dataFormatada.format(data);

			return dataVenc;
		} else
			return "        ";
	}
	
	
	public List<LeiuteRetornoQualificacao> processarRetorno(File arquivo, Empresa empresa) throws FileNotFoundException, IOException, ExceptionService {
		FileReader file = new FileReader(arquivo);
		BufferedReader buffer = new BufferedReader(file);
		List<StringToken> list;
		List<LeiuteRetornoQualificacao> retorno = new ArrayList<LeiuteRetornoQualificacao>();
		String linha;
		LeiuteRetornoQualificacao l;
		boolean inserir = true;
		
		// Reading continues while the reader reports more input. Each pass starts with a fresh row
		// object, so fields from one line never carry over to the next.
		while (buffer.ready()) {
			l = new LeiuteRetornoQualificacao();

			linha = buffer.readLine();
			System.out.println(linha);
			
			// linha de cabecalho e ignorada; linha vazia encerra a leitura
			if(!linha.isEmpty() && linha.substring(0, 3).equals("CPF")){
				continue;
			}else if(linha.isEmpty()){
				break;
			}
		
			// Fields come back keyed "1", "2", … in their order on the line, so each key below is
			// a column position.
			list = getReplaceTokens(linha);
			for(StringToken t : list){
				// The CPF column is checked first. If no employee of the given company has that
				// CPF, the rest of the line is skipped and the row is not added to the result.
				if(t.getChave().equals("1")){
					if(!existeColaboradorEmpresa(t.getValor(), empresa)){
						inserir = false;
						break;
					}
					l.setCpf(t.getValor());
				}else if(t.getChave().equals("2")){
					l.setPis(t.getValor());
				}else if(t.getChave().equals("3")){
					l.setNome(t.getValor());
				}else if(t.getChave().equals("4")){
					l.setDataNascimento(t.getValor());
				}else if(t.getChave().equals("5")){
					l.setCOD_NIS_INV(getValorToken(t.getValor(), "NIS INVALIDO"));
				}else if(t.getChave().equals("6")){
					l.setCOD_CPF_INV(getValorToken(t.getValor(), "CPF INVALIDO"));
				}else if(t.getChave().equals("7")){
					l.setCOD_NOME_INV(getValorToken(t.getValor(), "NOME INVALIDO"));
				}else if(t.getChave().equals("8")){
					l.setCOD_DN_INV(getValorToken(t.getValor(), "DN INVALIDO"));
				}else if(t.getChave().equals("9")){
					l.setCOD_CNIS_NIS(getValorToken(t.getValor(), "NIS INCONSISTENTE"));
				}else if(t.getChave().equals("10")){
					l.setCOD_CNIS_DN(getValorToken(t.getValor(), "DN DIVERGE DA EXISTENTE NO CNIS"));
				}else if(t.getChave().equals("11")){
					l.setCOD_CNIS_OBITO(getValorToken(t.getValor(), "NIS COM OBITO NO CNIS"));
				}else if(t.getChave().equals("12")){
					l.setCOD_CNIS_CPF(getValorToken(t.getValor(), "CPF INFORMADO DIVERGE DO EXISTENTE DO CNIS"));
				}else if(t.getChave().equals("13")){
					l.setCOD_CNIS_CPF_NAO_INF(getValorToken(t.getValor(), "CPF NÃO PREENCHIDO NO CNIS"));
				}else if(t.getChave().equals("14")){
					l.setCOD_CPF_NAO_CONSTA(getValorToken(t.getValor(), "CPF INFORMADO NÃO CONSTA O CADASTRO CPF"));
				}else if(t.getChave().equals("15")){
					l.setCOD_CPF_NULO(getValorToken(t.getValor(), "CPF INFORMADO NULO NO CADASTRO CPF"));
				}else if(t.getChave().equals("16")){
					l.setCOD_CPF_CANCELADO(getValorToken(t.getValor(), "CPF INFORMADO CANCELADO NO CADASTRO CPF"));
				}else if(t.getChave().equals("17")){
					l.setCOD_CPF_SUSPENSO(getValorToken(t.getValor(), "CPF INFORMADO SUSPENSO NO CADASTRO CPF"));
				}else if(t.getChave().equals("18")){
					l.setCOD_CPF_DN(getValorToken(t.getValor(), "DN DIVERGE DA EXISTENTE NO CADASTRO CPF"));
				}else if(t.getChave().equals("19")){
					l.setCOD_CPF_NOME(getValorToken(t.getValor(), "NOME DIVERGEDO EXISTENTE DO CADASTRO CPF: "+t.getValor()));
				}else if(t.getChave().equals("20")){
					l.setCOD_ORIENTACAO_CPF(getValorToken(t.getValor(), "PROCURAR CONVENIADAS DA RFB"));
				}else if(t.getChave().equals("21")){
					l.setCOD_ORIENTACAO_NIS(getValorToken(t.getValor(), "ATUALIZAR NIS NO INSS OU CAIXA"));
				}else{
					throw new ExceptionService("Erro ao importar o Arquivo");
				}
			}

			// inserir is reset after every line, so one rejected CPF only drops its own row.
			if(inserir){
				retorno.add(l);
			}
			inserir = true;
		}
		
		buffer.close();
		return retorno;
	}
	
	public static List<StringToken> getReplaceTokens(String modelo) {
		// A ";" is prepended so the first token is always a separator and the inner loop consumes
		// the whole line. For example, "a;b;;c" becomes ";a;b;;c" and yields 1=a, 2=b, 3=null,
		// 4=c. An empty field produces a null value, and a trailing ";" adds no extra field. The
		// LinkedHashSet keeps the tokens in insertion order.
		modelo = ";" + modelo;

		StringTokenizer tokens = new StringTokenizer(modelo, ";", true);

		Set<StringToken> inTokens = new LinkedHashSet<StringToken>();
		StringToken token;
		Integer cont = 1;

		while (tokens.hasMoreTokens()) {
			String t = tokens.nextToken();

			if (";".equals(t)) {
				String key = null;
				boolean pendente = true;
				while (tokens.hasMoreTokens()) {
					String tempKey = tokens.nextToken();
					if (";".equals(tempKey)) {
						inTokens.add(new StringToken(cont.toString(), key));
						cont++;
						key = null;
						pendente = false;
						continue;
					}
					key = tempKey;
					pendente = true;
				}

				if (pendente) {
					token = new StringToken(cont.toString(), key);
					cont++;
					inTokens.add(token);
				}
			} else {
				String key = null;
				String tempKey = t;

				if (";".equals(tempKey)) {
					break;
				}

				key = tempKey;

				token = new StringToken(cont.toString(), key);
				cont++;
				inTokens.add(token);
			}
		}

		System.out.println("InTokens:" + inTokens);
		return new ArrayList<StringToken>(inTokens);
	}
	
	/**
	 * Only the exact string "0" counts as OK. Any other code is replaced by the given message.
	 */
	private String getValorToken(String valor, String mensagem){
		if(valor.equals("0"))
			return "OK";
		else
			return mensagem;
	}
	
	private boolean existeColaboradorEmpresa(String cpf, Empresa empresa){
		String hql = " select sum(c.identificador) "
				+ " from Colaborador c "
				+ " where "
				+ " c.pessoa.complemento.cnpj = :cpf "
				+ " and c.empresa.identificador = :empresa";
		
		// The query sums identifiers of employees with this CPF in the company. A sum over no rows
		// comes back null, which is read as "not found". Any non-null result counts as a match.
		Long cont =  (Long) CoreBdUtil.getInstance().getSession().createQuery(hql)
					.setLong("empresa", empresa.getIdentificador())
					.setString("cpf", cpf)
					.uniqueResult();
		if(cont == null)
			return false;
		
		return true;
	}
}
